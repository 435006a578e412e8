/*
 * Serves navigation tree nodes and table structure: reads fetch Tree nodes from the DAO and render
 * them through treeListToJson, writes delegate to the DAO in read-write transactions, and
 * getJsonStrTable reads column and primary-key metadata over a JDBC connection from JDBCUtil and
 * renders it as JSON.
 */
package com.telvazo.twyth.service.impl;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.dao.BusinessNavigationDao;
import com.telvazo.twyth.domain.DealTableCols;
import com.telvazo.twyth.domain.Tree;
import com.telvazo.twyth.service.BsNavigationService;
import com.telvazo.twyth.util.JDBCUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class default is a read-only transaction; read methods suspend it with NOT_SUPPORTED and
 * writes override it with REQUIRED and readOnly false.
 */
@Service("com.telvazo.twyth.service.impl.BsNavigationServiceImpl")
@Transactional(readOnly = true)
public class BsNavigationServiceImpl implements BsNavigationService {

	@Resource(name = BusinessNavigationDao.SERVICE_NAME)
	private BusinessNavigationDao businessNavigationDao;

	/** 树节点输出的列 */
	private static final String[] TREE_COLUMNS = {"id", "pId", "name", "type", "classes", "order", "icon", "remark"};

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getBNAllData(String dataParam) {
		List<Tree> trees = businessNavigationDao.findAllTreeyCondition(dataParam);
		return treeListToJson(trees, TREE_COLUMNS);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Tree getTreeById(int id) {
		return businessNavigationDao.getById(id);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void updateTreeById(Tree tree) {
		businessNavigationDao.updateEntity(tree);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Integer getMaxIdent() {
		// The max id is requested with a fresh empty Tree; a null answer is reported as 0.
		Integer ident = businessNavigationDao.getObjectMaxId(new Tree());
		return ident == null ? 0 : ident;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public boolean saveBSNavigation(Tree tree) {
		return businessNavigationDao.save(tree);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.DEFAULT, readOnly = false)
	public void deleteNavigationByIds(String ids) {
		// A blank id string deletes nothing. Each piece is trimmed, blank pieces are skipped and
		// ids with no node are dropped, so "3, ,5" looks up 3 and 5; a non-numeric piece throws
		// NumberFormatException before any delete.
		if (StringUtils.isNotBlank(ids)) {
			List<Tree> trees = new ArrayList<Tree>();
			String[] idArr = ids.split(",");
			for (int i = 0; i < idArr.length; i++) {
				if (StringUtils.isNotBlank(idArr[i])) {
					Tree tree = businessNavigationDao.getById(Integer.parseInt(idArr[i].trim()));
					if (tree != null) {
						trees.add(tree);
					}
				}
			}
			// All found nodes are deleted in one DAO call inside this method's transaction; the
			// list may be empty.
			businessNavigationDao.deleteEntiesByCollection(trees);
		}
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getBMTreeByCondition() {
		List<Tree> trees = businessNavigationDao.getBMTreeByCondition();
		return treeListToJson(trees, TREE_COLUMNS);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getClickObjTableName(int mId) {
		return businessNavigationDao.getClickObjTableName(mId);
	}

	/**
	 * 方法功能：点击模块对应的表，各列以 json 输出 {"tableName":"..","Rows":[{..},{..}]}
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public String getJsonStrTable(String tableName) {
		List<DealTableCols> cols = new ArrayList<DealTableCols>();
		// The connection is closed in finally on both paths; an SQLException while reading becomes
		// a RuntimeException naming the table.
		Connection con = JDBCUtil.getConnection();
		try {
			DatabaseMetaData meta = con.getMetaData();
			Set<String> keys = new HashSet<String>();
			// Primary keys are collected first so each column can be flagged as it is read; null
			// catalog and schema leave the search unnarrowed.
			ResultSet pk = meta.getPrimaryKeys(null, null, tableName);
			while (pk.next()) {
				keys.add(pk.getString("COLUMN_NAME"));
			}
			pk.close();
			ResultSet rs = meta.getColumns(null, null, tableName, null);
			while (rs.next()) {
				DealTableCols col = new DealTableCols();
				col.setId(rs.getInt("ORDINAL_POSITION"));
				col.setColName(rs.getString("COLUMN_NAME"));
				col.setColStyle(rs.getInt("DATA_TYPE"));
				col.setColLength(rs.getInt("COLUMN_SIZE"));
				String remark = rs.getString("REMARKS");
				// A blank remark falls back to the column name, so a column AGE without a remark
				// shows AGE as colOName.
				col.setColOName(StringUtils.isNotBlank(remark) ? remark : col.getColName());
				col.setIsPriKey(keys.contains(col.getColName()) ? 1 : 0);
				cols.add(col);
			}
			rs.close();
		} catch (SQLException e) {
			throw new RuntimeException("读取表结构失败：" + tableName, e);
		} finally {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		StringBuilder json = new StringBuilder();
		// Every value is quoted, including the numeric id, type and length; a table with no
		// columns gives "Rows":[].
		json.append("{\"tableName\":\"").append(CommonServer.json(tableName)).append("\",\"Rows\":[");
		for (int i = 0; i < cols.size(); i++) {
			DealTableCols col = cols.get(i);
			json.append("{\"id\":\"").append(col.getId())
				.append("\",\"colName\":\"").append(CommonServer.json(col.getColName()))
				.append("\",\"colStyle\":\"").append(col.getColStyle())
				.append("\",\"colLength\":\"").append(col.getColLength())
				.append("\",\"colOName\":\"").append(CommonServer.json(col.getColOName()))
				.append("\",\"isPriKey\":\"").append(col.getIsPriKey()).append("\"}");
			if (i + 1 < cols.size()) {
				json.append(",");
			}
		}
		json.append("]}");
		return json.toString();
	}

	/**
	 * 方法功能：树节点转为 json 字符串  [{},{}]，无节点时为空串
	 */
	private String treeListToJson(List<Tree> table, String[] columns) {
		// Keys come from columns but values from the index j in the switch below, so TREE_COLUMNS
		// order must match it: 0 ident as id, 1 main as pId, then name, type, classes, order,
		// icon, remark; an index past 7 yields an empty value. A null or empty list gives an empty
		// string, not [].
		StringBuilder json = new StringBuilder();
		json.append("");
		if (table != null && table.size() > 0) {
			json.append("[");
			for (int i = 0; i < table.size(); i++) {
				Tree tree = table.get(i);
				json.append("{");
				for (int j = 0; j < columns.length; j++) {
					String key = columns[j];
					Object value = null;
					switch (j) {
					case 0:
						value = tree.getIdent();
						break;
					case 1:
						value = tree.getMain();
						break;
					case 2:
						value = tree.getName();
						break;
					case 3:
						value = tree.getType();
						break;
					case 4:
						value = tree.getClasses();
						break;
					case 5:
						value = tree.getOrder();
						break;
					case 6:
						value = tree.getIcon();
						break;
					case 7:
						value = tree.getRemark();
						break;
					default:
						break;
					}
					// Null values become empty strings and others are stringified and escaped, so
					// an order of 3 gives "order":"3".
					String keyvalue = "\"" + key + "\"" + ":" + "\"" + (value == null ? "" : CommonServer.json(value.toString())) + "\"";
					json.append(keyvalue);
					if (j + 1 < columns.length) {
						json.append(",");
					}
				}
				json.append("}");
				if (i + 1 < table.size()) {
					json.append(",");
				}
			}
			json.append("]");
		}
		return json.toString();
	}
}
