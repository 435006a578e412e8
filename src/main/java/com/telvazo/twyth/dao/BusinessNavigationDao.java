/*
 * Contract for reading navigation Tree entries, either filtered by a name fragment or as the
 * ordered remainder, plus the name stored on a ModTree row for an id.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.Tree;

import java.util.List;

public interface BusinessNavigationDao extends BaseDao<Tree> {
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.BusinessNavigationDaoImpl";
	public List<Tree> findAllTreeyCondition(String dataParam);
	public List<Tree> getBMTreeByCondition();
	public String getClickObjTableName(final int mId);

}
