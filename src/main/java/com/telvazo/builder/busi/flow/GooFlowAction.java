/*
 * Serves the flow designer. Most handlers check getWriter, read request parameters, build a flow
 * command string and pass it to submitCommand, so the result goes out through BasicAction rather
 * than as a return value. getAllPng and getAllToolPng work differently: they list image files in a
 * web-app folder, store the names as one JSON string in listBMTree and return the result name
 * "jsonString", with the data available through getListBMTree. listBMTree is per-instance state
 * that both image methods overwrite.
 */
package com.telvazo.builder.busi.flow;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;

public class GooFlowAction extends BasicAction {

	private static final long serialVersionUID = 1L;

	/**
	 * 获取业务流程信息
	 */
	@SuppressWarnings("unused")
	public void getFlowNote() {
		if (!getWriter()) {
			return;
		}

		String flowid = request.getParameter("data");
		String oid = request.getParameter("oid");
		String ren1 = request.getParameter("ren1");
		String ren2 = request.getParameter("ren2");
		// Arguments are sent in the order flowid, ren1, ren2, oid, which is not the order in which
		// the parameters are read.
		String scmd = "GetFlow(" + CommonServer.arg(flowid) + "," + CommonServer.arg(ren1) + "," + CommonServer.arg(ren2) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}
	

	/**
	 * 获取发布流程信息
	 */
	@SuppressWarnings("unused")
	public void getRelease() {
		if (!getWriter()) {
			return;
		}

		String flowid = request.getParameter("data");
		String scmd = "Get_ReleaseProcess(" + CommonServer.arg(flowid) + ")";
		submitCommand(scmd, false);
	}
	
	/**
	 * 导航条获取发布流程信息
	 */
	@SuppressWarnings("unused")
	public void getReleaseNavi() {
		if (!getWriter()) {
			return;
		}

		String flowid = request.getParameter("data");
		// Uses the same data parameter as getRelease but sends it under the G_ReleaseProcess
		// command.
		String scmd = "G_ReleaseProcess(" + CommonServer.arg(flowid) + ")";
		submitCommand(scmd, false);
	
	}

	
	/**
	 * 发布流程
	 */
	@SuppressWarnings("unused")
	public void getSaveRelease() {
		if (!getWriter()) {
			return;
		}
		String id = request.getParameter("id");
		String data = request.getParameter("data");
		// id is quoted as a single value with arg, and the data payload with args.
		String scmd = "S_ReleaseProcess(" + CommonServer.arg(id) +","+CommonServer.args(data) +")";
		submitCommand(scmd, false);
	}

	/**
	 * 保存流程信息
	 */
	@SuppressWarnings("unused")
	public void setFlowNote() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");

		String type = request.getParameter("type");
		String oid = request.getParameter("oid");
		System.out.println(data);
		// Prepends an XML declaration with utf-8 encoding to the posted data, and that whole
		// string becomes the first command argument.
		String flowstr = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + data;
		System.out.println(flowstr);
		String scmd = "StoreFlow(" + CommonServer.arg(flowstr) + "," + CommonServer.arg(type) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}
	
	/**
	 * 获取节点状态
	 */
	@SuppressWarnings("unused")
	public void getState() {
		if (!getWriter()) {
			return;
		}
		String busi = request.getParameter("busi");
		// The leading 1 is a fixed argument shared with GetAuth, GetForms and GetRole below; only
		// the quoted value comes from the request.
		String scmd = "GetState(1," + CommonServer.arg(busi) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取节点权限
	 */
	@SuppressWarnings("unused")
	public void getAuth() {
		if (!getWriter()) {
			return;
		}
		String busi = request.getParameter("busi");
		String scmd = "GetAuth(1," + CommonServer.arg(busi) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取节点表单
	 */
	@SuppressWarnings("unused")
	public void getForm() {
		if (!getWriter()) {
			return;
		}
		String formid = request.getParameter("formid");
		String scmd = "GetForms(1," + CommonServer.arg(formid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取节点角色
	 */
	@SuppressWarnings("unused")
	public void getRole() {
		if (!getWriter()) {
			return;
		}
		String busi = request.getParameter("busi");
		String scmd = "GetRole(1," + CommonServer.arg(busi) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取角色成员
	 */
	@SuppressWarnings("unused")
	public void getRoleUser() {
		if (!getWriter()) {
			return;
		}
		String busi = request.getParameter("busi");
		String role = request.getParameter("role");
		// Only the role parameter goes into the GetRoleU command.
		String scmd = "GetRoleU(" + CommonServer.arg(role) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取全部用户
	 */
	@SuppressWarnings("unused")
	public void getAllUser() {
		if (!getWriter()) {
			return;
		}
		String busi = request.getParameter("busi");
		// GetUsers is sent with no arguments, whatever parameters the request carries.
		String scmd = "GetUsers()";
		submitCommand(scmd, false);
	}

	/**
	 * @功能 删除节点或连线
	 */
	@SuppressWarnings("unused")
	public void delNodeLine() {
		if (!getWriter()) {
			return;
		}
		String deldata = request.getParameter("data");
		String oid = request.getParameter("oid");
		// The deletion data is escaped and wrapped in single quotes here instead of going through
		// CommonServer.arg.
		String scmd = "DelFlow('" + CommonServer.escape(deldata) + "'," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * @功能 获取业务流程根信息
	 */
	@SuppressWarnings("unused")
	public void getRoot() {
		if (!getWriter()) {
			return;
		}
		String id = request.getParameter("id");
		String scmd = "GetBusiRoot(" + CommonServer.arg(id) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getDown() {
		if (!getWriter()) {
			return;
		}
		String flowid = request.getParameter("workid");
		// One-argument form of DownLoadFlow; GFlowAction sends a second oid argument and parses
		// the reply itself.
		String scmd = "DownLoadFlow(" + CommonServer.arg(flowid) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getup() {
		if (!getWriter()) {
			return;
		}
		String pname = request.getParameter("pname");
		String scmd = "UpLoadFlow(" + CommonServer.arg(pname) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * Holds at most one element, the JSON array text built by getAllPng or getAllToolPng; the
	 * getter and setter expose it as action state.
	 */
	private List<String> listBMTree = new ArrayList<String>();

	public String getAllPng() {
		// Resolves the png10 image folder inside the deployed web application to a file-system
		// path.
		String path = ServletActionContext.getServletContext().getRealPath("//images//busi//flow//png10");// 路径
		File file = new File(path);
		List<Map<String, String>> list = new LinkedList<Map<String, String>>();

		if (file != null) {
			// listFiles returns null when the path is not a readable directory, so the loop is
			// skipped and the list stays empty.
			File[] files = file.listFiles();// 返回抽象路径中的文件和目录
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					File currentFile = files[i];
					String fileName = currentFile.getName();// 获取文件名
					Map<String, String> map = new HashMap<String, String>();
					// The key is the text before the first dot: "start.png" gives
					// {"start":"start.png"} and "a.b.png" gives key "a". Each file gets its own
					// one-entry map, so equal keys do not overwrite each other.
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);

				}
			}
		}
		// With no files, listBMTree is left unchanged rather than cleared; otherwise it is
		// replaced by a single JSON string such as [{"start":"start.png"}].
		if (list != null && list.size() > 0) {
			// 将对象转换成字符串
			String jsonStr = JSONArray.fromObject(list).toString();
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		// Returns the same result name whether or not any files were found.
		return "jsonString";
	}

	public String getAllToolPng() {
		// Same scan as getAllPng but over the img10 folder; both write to the same listBMTree, so
		// whichever runs last on an instance decides its contents.
		String path = ServletActionContext.getServletContext().getRealPath("//images//busi//flow//img10");// 路径
		File file = new File(path);
		List<Map<String, String>> list = new LinkedList<Map<String, String>>();
		if (file != null) {
			File[] files = file.listFiles();// 返回抽象路径中的文件和目录
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					File currentFile = files[i];
					String fileName = currentFile.getName();// 获取文件名

					Map<String, String> map = new HashMap<String, String>();
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		if (list != null && list.size() > 0) {
			// 将对象转换成字符串
			String jsonStr = JSONArray.fromObject(list).toString();
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		return "jsonString";
	}

	@SuppressWarnings("unused")
	public void addFlow() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// f_AddFlow and f_ModifyFlow receive the payload through args, while f_GetFlow below uses
		// arg.
		String scmd = "f_AddFlow(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void editFlow() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "f_ModifyFlow(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getFlow() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "f_GetFlow(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	public List<String> getListBMTree() {
		return listBMTree;
	}

	public void setListBMTree(List<String> listBMTree) {
		this.listBMTree = listBMTree;
	}

	@SuppressWarnings("unused")
	public void getChildFlow() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetSubFlow(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void addVersion() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		// The version handlers send data, then oid, both quoted with arg.
		String scmd = "f_AddVersion(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void delVersion() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "f_DelVersion(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void setVersion() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "f_SetCurrentVersion(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getPointToLineLength() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Passes data through args, as the add and edit handlers do.
		String scmd = "GetPointToLineLength(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	@SuppressWarnings("unused")
	public void getFlowInfo() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "GetFlowInfo(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}
}
