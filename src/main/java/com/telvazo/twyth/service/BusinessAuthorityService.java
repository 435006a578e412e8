/*
 * Operations on business records, their tree and table entries, permissions and roles. They are
 * addressed by an integer mId or by name strings, and every write returns a boolean.
 */
package com.telvazo.twyth.service;

import com.telvazo.twyth.domain.AuthOrity;
import com.telvazo.twyth.domain.Business;

import java.util.List;

/**
 * 业务流程，权限分配
 */
public interface BusinessAuthorityService {
	public List<Business> getDataById(int mId);

	public boolean setDataTxt(int mId, String name, String text);

	public boolean setDataTree(int mId, String name);

	public boolean insertDataTree(int mId, String name);

	public boolean insertDataTable(int mId, String name, String text);

	public boolean deleteDataTree(int mId);

	public boolean deleteDataTable(int mId);

	public boolean addHomeTree(int mId, String name);

	public String treeRemark(int mId);

	public List<AuthOrity> viewPermissions(int mId);

	public List<Integer> ischecked(String name);

	public boolean deleteAuthorData(int mId);

	/**
	 * Returns a primitive int, so an implementation must give an empty table some number rather
	 * than null.
	 */
	public int getMaxID();

	public boolean updateTree(int mId, String name, String text);

	public boolean updateRole(String name, String aname);

	public boolean updateRoleaz(String name, String checked);

	public int getRoleMaxID();

	/**
	 * Unlike insertDataTree, this write also takes an explicit id beside mId.
	 */
	public boolean addDataTree2(int mId, int id, String name, String text);

	public boolean addDataRole(int roleId, String name);
}
