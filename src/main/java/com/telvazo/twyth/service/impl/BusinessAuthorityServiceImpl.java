/*
 * Spring service that passes each BusinessAuthorityService call unchanged to the injected
 * BusinessAuthorityDao and adds only transaction boundaries. The class default is a read-only
 * transaction. Each method that returns boolean overrides it with REQUIRED and readOnly false, so
 * it joins a caller's transaction or starts its own. Each lookup uses NOT_SUPPORTED, which
 * suspends any caller transaction and runs without one. The only state is the DAO reference, so
 * the single Spring bean serves all requests.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.twyth.dao.BusinessAuthorityDao;
import com.telvazo.twyth.domain.AuthOrity;
import com.telvazo.twyth.domain.Business;
import com.telvazo.twyth.service.BusinessAuthorityService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 业务流程，权限分配
 */
@Service("com.telvazo.twyth.service.impl.BusinessAuthorityServiceImpl")
@Transactional(readOnly = true)
public class BusinessAuthorityServiceImpl implements BusinessAuthorityService {

	/**
	 * Injected by bean name from the DAO's SERVICE_NAME constant, so that name must match the DAO
	 * bean's registered name or context startup fails.
	 */
	@Resource(name = BusinessAuthorityDao.SERVICE_NAME)
	private BusinessAuthorityDao businessAuthorityDao;

	/**
	 * NOT_SUPPORTED suspends any open caller transaction for the length of the read, so the read
	 * may not see the caller's writes that are not yet committed.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Business> getDataById(int mId) {
		return businessAuthorityDao.getDataById(mId);
	}

	/**
	 * REQUIRED with readOnly false overrides the class-level read-only default. A RuntimeException
	 * thrown from the DAO rolls the transaction back, but a false return does not.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean setDataTxt(int mId, String name, String text) {
		return businessAuthorityDao.setDataTxt(mId, name, text);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean setDataTree(int mId, String name) {
		return businessAuthorityDao.setDataTree(mId, name);
	}

	/**
	 * Runs apart from insertDataTable, so the two inserts are atomic together only when called
	 * inside one outer transaction, which each one then joins.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean insertDataTree(int mId, String name) {
		return businessAuthorityDao.insertDataTree(mId, name);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean insertDataTable(int mId, String name, String text) {
		return businessAuthorityDao.insertDataTable(mId, name, text);
	}

	/**
	 * Tree and table deletes are separate calls; with no enclosing transaction each commits on its
	 * own, so if the second fails, the first stays applied.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean deleteDataTree(int mId) {
		return businessAuthorityDao.deleteDataTree(mId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean deleteDataTable(int mId) {
		return businessAuthorityDao.deleteDataTable(mId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean addHomeTree(int mId, String name) {
		return businessAuthorityDao.addHomeTree(mId, name);
	}

	/**
	 * A plain lookup like getDataById, run without a transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String treeRemark(int mId) {
		return businessAuthorityDao.treeRemark(mId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<AuthOrity> viewPermissions(int mId) {
		return businessAuthorityDao.viewPermissions(mId);
	}

	/**
	 * Looked up by name instead of mId, still without a transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Integer> ischecked(String name) {
		return businessAuthorityDao.ischecked(name);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean deleteAuthorData(int mId) {
		return businessAuthorityDao.deleteAuthorData(mId);
	}

	/**
	 * Returns the DAO's int unchanged and without a transaction; getRoleMaxID does the same for
	 * roles.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public int getMaxID() {
		return businessAuthorityDao.getMaxID();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean updateTree(int mId, String name, String text) {
		return businessAuthorityDao.updateTree(mId, name, text);
	}

	/**
	 * Both role updates take name strings rather than numeric ids, and each joins any caller
	 * transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean updateRole(String name, String aname) {
		return businessAuthorityDao.updateRole(name, aname);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean updateRoleaz(String name, String checked) {
		return businessAuthorityDao.updateRoleaz(name, checked);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public int getRoleMaxID() {
		return businessAuthorityDao.getRoleMaxID();
	}

	/**
	 * Passes the caller's explicit id along with mId, so the new entry's id comes from the caller.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean addDataTree2(int mId, int id, String name, String text) {
		return businessAuthorityDao.addDataTree2(mId, id, name, text);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean addDataRole(int roleId, String name) {
		return businessAuthorityDao.addDataRole(roleId, name);
	}
}
