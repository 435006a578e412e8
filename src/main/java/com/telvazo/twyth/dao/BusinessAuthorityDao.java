/*
 * Contract for maintaining the business tree and its authorities. It reads and edits tree, table
 * and role records keyed by int ids, updates ordering, and reports checked entries. Its base
 * entity type is Tree, yet its lookups return Business and AuthOrity lists.
 */
package com.telvazo.twyth.dao;

import com.telvazo.twyth.domain.AuthOrity;
import com.telvazo.twyth.domain.Business;
import com.telvazo.twyth.domain.Tree;

import java.util.List;

public interface BusinessAuthorityDao extends BaseDao<Tree> {
	/**
	 * Holds the implementing class name, in the same form the other DAOs use for their Spring bean
	 * names.
	 */
	public static final String SERVICE_NAME = "com.telvazo.twyth.dao.impl.BusinessAuthorityDaoImpl";
	public List<Business> getDataById(int id);
	public boolean setDataTxt(int id, String name, String orderbyName);
	public boolean setDataTree(int id,String name);
	public boolean insertDataTree(int id,String name);
	public boolean insertDataTable(int id, String name, String abbTable);
	public boolean deleteDataTree(int id);
	public boolean deleteDataTable(int id);
	public boolean addHomeTree(int id, String name);
	public List<AuthOrity> viewPermissions(int id);
	public boolean deleteAuthorData(int id);
	public int getMaxID() ;
	/**
	 * Takes the id as a String, unlike the int ids used elsewhere in this interface.
	 */
	public List<Integer> ischecked(String id);
	public boolean updateTree(int id, String orderbyName, String valName); // 更新排序
	public boolean updateRole(String orderbyName, String valName);
	public boolean updateRoleaz(String orderbyName, String valName);
	public String treeRemark(int id);
	public boolean addDataTree2(int i, int j, String name, String makerName);
	/**
	 * A separate max-id lookup for role records, apart from getMaxID.
	 */
	public int getRoleMaxID();
	public boolean addDataRole(int i, String makerName);
}
