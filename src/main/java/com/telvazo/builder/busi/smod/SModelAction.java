/*
 * Handles model, table and field requests by turning request parameters into one command string
 * and handing it to submitCommand. Every handler first calls getWriter and stops without sending
 * anything when it returns false. It then reads the "data" parameter, and in some handlers "id",
 * "index", "type" or "owner" as well. Each command has the form name(arguments), with every value
 * passed through CommonServer.arg, CommonServer.args or CommonServer.escape before it is appended.
 * No state is kept between calls, and each method builds and submits exactly one command.
 */
package com.telvazo.builder.busi.smod;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

/**
 *模型功能相关的Action
 *
 */
public class SModelAction extends BasicAction{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 新建模型
	 */
	public void addClickModel() {
		// This check runs before any parameter is read, so a false result means no command is
		// built or submitted.
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Like the other add and modify handlers here, this one passes data through
		// CommonServer.args, while the delete and lookup handlers use CommonServer.arg; keep that
		// split when adding similar handlers.
		String scmd = new StringBuilder("m_AddSimModel(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 修改模型
	 */
	public void setClickModel() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("m_ModifySimModel(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除模型
	 */
	public void delModel() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("b_DropObj(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 通过模型id获取业务专题模型，选择数据库，以及表名数据
	 */
	public void getModelById() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// The leading 0 is a fixed first argument and only data varies, so data=X gives
		// GetModelDBSource(0,<arg of X>).
		String scmd = new StringBuilder("GetModelDBSource(0,").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 通过数据库id,表名加载下面的可选表列表
	 */
	public void getModelTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String indexid = request.getParameter("id");
		String scmd = new StringBuilder("GetTable(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(indexid)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除字段
	 */
	public void delField() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("m_DropTbField(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 编辑字段
	 */
	public void editField() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("m_ModifyTbField(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 加载模型表管理数据
	 */
	public void getTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("t_GetTable(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 加载对应表的字段数据
	 */
	public void getTableField() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("t_GetTbStr(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 新建表
	 */
	public void addTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("m_AddTable(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	
	
	/**
	 * 获取组合字段的其他字段
	 */
	public void getOtherField() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String indexid =  request.getParameter("id");
		String scmd = new StringBuilder("m_GetTbOtherField(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(indexid)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 向表中添加新的字段
	 */
	public void addField() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("m_AddTbField(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	
	/**
	 * 删除表结构
	 */
	public void delTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String indexid =  request.getParameter("id");
		// This uses the same two-argument layout as getModelTable and getOtherField, with data
		// first and id second.
		String scmd = new StringBuilder("m_DropTable(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(indexid)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 创建表
	 */
	public void createTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String index =  request.getParameter("index");
		String id =  request.getParameter("id");
		String type =  request.getParameter("type");
		String owner =  request.getParameter("owner");
		// The arguments go in the order id, index, data, type, owner, which is not the order the
		// parameters are read above. Only data goes through CommonServer.escape, and it is
		// enclosed in single quotes written here rather than going through CommonServer.arg.
		String scmd = new StringBuilder("m_CreateTable(").append(CommonServer.arg(id))
																							.append(",").append(CommonServer.arg(index))
																							.append(",'").append(CommonServer.escape(data))
																							.append("',").append(CommonServer.arg(type))
																							.append(",").append(CommonServer.arg(owner))
																							.append(")").toString();
		submitCommand(scmd,false);
	}
	
}
