/*
 * Handles form-designer requests. Each handler reads request parameters, builds a command string
 * such as GetForm(...) with the CommonServer quoting helpers, and passes it to the inherited
 * submitCommand or returnCommand. Every handler except getAllPng100 first calls getWriter and
 * stops at once when that returns false. getDown is the only handler that parses the reply, and it
 * prints a file path through the inherited out writer. getAllPng100 instead lists an icon folder,
 * stores it as JSON in listBMTree and returns the "jsonString" result name.
 */
package com.telvazo.builder.busi.form;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;

/**
 * 专业表单设计请求数据处理
 * 
 */
public class BusinessFormAction extends BasicAction {
	private static final long serialVersionUID = 1L;
	// 上下文请求数据
	HttpServletRequest request = ServletActionContext.getRequest();
	HttpServletResponse response = ServletActionContext.getResponse();

	/**
	 * After getAllPng100 finds files, this list holds the JSON text as its only element. Otherwise
	 * it keeps whatever it held before.
	 */
	private List<String> listBMTree = new ArrayList<String>();

	public List<String> getListBMTree() {
		return listBMTree;
	}

	public void setListBMTree(List<String> listBMTree) {
		this.listBMTree = listBMTree;
	}

	/**
	 * 下载表单
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	public void getDown() throws ServletException, IOException {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "DownLoadForm(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		String path = returnCommand(scmd, false);
		if (path == null) {// 异常信息已输出
			return;
		}
		// For a reply such as {"code":0,"path":"a/b.xls"}, the first piece is {"code":0, and its
		// text after the colon is 0. Dropping the first eight characters ("path":") and the last
		// two ("}) of the second piece gives a/b.xls. A path that contains a comma is cut at that
		// comma.
		String[] str = path.split(",");
		// Stays empty when the status is not 0, so an empty string is printed. If the first piece
		// has no colon, the split throws an index exception. A status of 0 with no comma in the
		// reply also throws.
		String kpath = "";
		if (str[0].split(":")[1].equals("0")) {
			kpath = str[1].substring(8, str[1].length() - 2);
		}
		System.out.println(kpath);
		out.print(kpath);
	}

	/**
	 * 获取表单信息
	 */
	public void getFormData() {
		if (!getWriter()) {
			return;
		}
		String formid = request.getParameter("data");
		String oid = request.getParameter("oid");
		String ren1 = request.getParameter("ren1");
		String ren2 = request.getParameter("ren2");
		// The values are sent in the order formid, ren1, ren2, oid, not in the order they were
		// read.
		String scmd = "GetForm(" + CommonServer.arg(formid) + "," + CommonServer.arg(ren1) + "," + CommonServer.arg(ren2) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 保存表单
	 */
	public void saveForm() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String type = request.getParameter("type");
		String oid = request.getParameter("oid");
		// data goes through args rather than arg, as in addForm and editForm, while type and oid
		// each go through arg.
		String scmd = "StoreForm(" + CommonServer.args(data) + "," + CommonServer.arg(type) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 上传表单
	 */
	public void getUp() {
		if (!getWriter()) {
			return;
		}
		String path = request.getParameter("path");
		String pid = request.getParameter("pid");
		String oid = request.getParameter("oid");
		// The path is escaped and wrapped in single quotes by this line itself rather than passed
		// through arg.
		String scmd = "UpLoadForm(" + CommonServer.arg(pid) + ",'" + CommonServer.escape(path) + "'," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据表单ID删除一个表单的所有信息
	 */
	public void delForm() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "DelForm(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据表单id获取域信息
	 */

	public void GetModelList() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetModelList(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据域id获取域事件链接数据库信息
	 */
	public void GetModelDBSource() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetModelDBSource(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据域id获取域事件链接表格
	 */
	public void GetTable() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "GetTable(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 表单表新增一个表单编号记录，并且增加相应版本的表单数据。
	 */
	public void addForm() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "f_AddForm(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据FormID修改表单的属性信息
	 */
	public void editForm() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "f_ModifyForm(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据FormID获取表单表的属性信息
	 */
	public void getForm() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "f_GetForm(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 增加一个表单版本号
	 */
	public void addVersion() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "f_AddVersion(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 表单转为打印格式
	 */
	public void addprint() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "FormToPrint(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取表单设计需要的所有域的png图标
	 */
	public String getAllPng100() {
		// Resolves the icon folder under the web application root. If the folder is missing,
		// listFiles returns null and no JSON is produced.
		String path = ServletActionContext.getServletContext().getRealPath("//images//busi//form//png100");
		File file = new File(path);
		// 存放所有文件名（去掉扩展名的名称 -> 文件名）
		List<Map<String, String>> list = new LinkedList<Map<String, String>>();
		// 将所有png文件添加
		if (file != null) {
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				// Every entry is taken, including any subdirectory, in whatever order listFiles
				// returns, which is not sorted.
				for (int i = 0; i < files.length; i++) {
					File currentFile = files[i];
					String fileName = currentFile.getName();
					Map<String, String> map = new HashMap<String, String>();
					// The key is the text before the first dot, so a.b.png maps to a, and a name
					// with no dot keeps its full name. Each name gets its own one-entry map, so
					// two files with the same key are both kept.
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		if (list != null && list.size() > 0) {
			// Gives an array of one-entry objects, for example [{"a":"a.png"}]. Clearing the list
			// first leaves this string as its only element.
			String jsonStr = JSONArray.fromObject(list).toString();
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		// Returned as the result name whether or not any file was found.
		return "jsonString";
	}

	/**
	 * 删除表单版本信息
	 */
	public void delVersion() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "f_DelVersion(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 设置默认版本
	 */
	public void setVersion() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "f_SetCurrentVersion(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 表单信息
	 */
	public void getFormInfo() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "getFormInfo(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

}
