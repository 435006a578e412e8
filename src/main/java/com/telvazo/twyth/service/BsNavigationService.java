/*
 * Contract for reading, saving, updating and deleting business navigation tree nodes, and for
 * reading the model tree and table data for a clicked node.
 */
package com.telvazo.twyth.service;

import com.telvazo.twyth.domain.Tree;

/**
 * 业务导航与业务模型树
 */
public interface BsNavigationService {
	public String getBNAllData(String dataParam);

	public Tree getTreeById(int id);

	public void updateTreeById(Tree tree);

	public Integer getMaxIdent();

	public boolean saveBSNavigation(Tree tree);

	public void deleteNavigationByIds(String ids);

	public String getBMTreeByCondition();

	public String getClickObjTableName(int mId);

	public String getJsonStrTable(String tableName);
}
