/*
 * Serves print-report requests in the same way as the form designer action. After getWriter
 * succeeds, each handler reads request parameters, builds a command such as StoreReport(...) with
 * CommonServer quoting, and hands it to the inherited submitCommand; getDown uses returnCommand
 * instead. getDown then parses the reply for a file path and prints it. getAllPng100 lists the
 * form icon folder into listBMTree as JSON, and login only returns "success". The request is
 * captured from the Struts context when the object is built, so each instance serves the request
 * current at that time.
 */
package com.telvazo.builder.busi.prin;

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
 * 专业打印记录信息
 * 
 */
public class PrintReportAction extends BasicAction {

	private static final long serialVersionUID = 1L;
	// 上下文请求数据
	HttpServletRequest request = ServletActionContext.getRequest();
	HttpServletResponse response = ServletActionContext.getResponse();

	/**
	 * Holds the JSON built by getAllPng100 as its single element, which is exposed through the
	 * getter.
	 */
	private List<String> listBMTree = new ArrayList<String>();

	public List<String> getListBMTree() {
		return listBMTree;
	}

	public void setListBMTree(List<String> listBMTree) {
		this.listBMTree = listBMTree;
	}

	/**
	 * 下载打印
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	public void getDown() throws ServletException, IOException {
		if (!getWriter()) {
			return;
		}
		String workid = request.getParameter("workid");
		String oid = request.getParameter("oid");
		// Prints the raw workid to standard output before it is quoted for the command.
		System.out.println(workid);
		String scmd = "DownLoadReport(" + CommonServer.arg(workid) + "," + CommonServer.arg(oid) + ")";
		String path = returnCommand(scmd, false);
		if (path == null) {// 异常信息已输出
			return;
		}
		// The reply is parsed exactly as in the form action. The text after the first colon must
		// be 0, and the second comma-separated piece loses its first eight and last two
		// characters. For example, "path":"r/1.xls"} becomes r/1.xls.
		String[] str = path.split(",");
		// With any other status an empty string is printed. A first piece with no colon throws an
		// index exception.
		String kpath = "";
		if (str[0].split(":")[1].equals("0")) {
			kpath = str[1].substring(8, str[1].length() - 2);
		}
		System.out.println(kpath);
		out.print(kpath);
	}

	/**
	 * 上传打印
	 */
	public void getUp() {
		if (!getWriter()) {
			return;
		}
		String path = request.getParameter("path");
		String pid = request.getParameter("pid");
		String oid = request.getParameter("oid");
		// The path is escaped and placed between literal single quotes here instead of going
		// through arg.
		String scmd = "UpLoadReport(" + CommonServer.arg(pid) + ",'" + CommonServer.escape(path) + "'," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取DES格式表单的处理方法
	 */

	public void GetReport() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// Sends a single argument under the GetReport name. GetReports sends five under the same
		// name, so only the argument count separates the two commands built here.
		String scmd = "GetReport(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 删除一个DES打印数据格式的处理方法
	 */

	public void DelReport() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String scmd = "DelReport(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据表单获取DES格式打印数据的处理方法
	 */

	public void GetReports() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String ren1 = request.getParameter("ren1");
		String ren2 = request.getParameter("ren2");
		String oid = request.getParameter("oid");
		// Parameters are sent in the order they were read: data, num, ren1, ren2, oid.
		String scmd = "GetReport(" + CommonServer.arg(data) + "," + CommonServer.arg(num) + "," + CommonServer.arg(ren1) + "," + CommonServer.arg(ren2) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 移动一个表单类型
	 */

	public void MoveReport() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String move = request.getParameter("move");
		String oid = request.getParameter("oid");
		// AddReport reads the same four parameters and sends them in this same order; only the
		// command name differs.
		String scmd = "MoveReport(" + CommonServer.arg(data) + "," + CommonServer.arg(num) + "," + CommonServer.arg(move) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 添加一个打印格式
	 */

	public void AddReport() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String move = request.getParameter("move");
		String oid = request.getParameter("oid");
		String scmd = "AddReport(" + CommonServer.arg(data) + "," + CommonServer.arg(num) + "," + CommonServer.arg(move) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 删除一个表单DES和图片的处理方法
	 */

	public void DelReportForm() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String num = request.getParameter("num");
		String oid = request.getParameter("oid");
		// data, num and oid are each quoted with arg, in that order.
		String scmd = "DelReportForm(" + CommonServer.arg(data) + "," + CommonServer.arg(num) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 保存一个表单的数据
	 */

	public void StoreReport() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String type = request.getParameter("type");
		String oid = request.getParameter("oid");
		// data goes through args rather than arg, matching saveForm in the form action.
		String scmd = "StoreReport(" + CommonServer.args(data) + "," + CommonServer.arg(type) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 登入系统
	 */
	public String login() {
		// Returns the result name without calling getWriter or sending any command.
		return "success";
	}

	/**
	 * 新增专业打印
	 */
	public void addPrin() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// The whole data parameter goes through args, as in editPrin.
		String scmd = "f_AddReport(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 编辑专业打印
	 */
	public void editPrin() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "f_ModifyReport(" + CommonServer.args(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 根据id查询打印信息
	 */
	public void getPrin() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = "f_GetReport(" + CommonServer.arg(data) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 获取域的数据库源信息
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
	 * 获取表单设计需要的所有域的png图标
	 */
	public String getAllPng100() {
		// Uses the same folder and building steps as BusinessFormAction.getAllPng100, so both
		// actions produce the same JSON for the same files.
		String path = ServletActionContext.getServletContext().getRealPath("//images//busi//form//png100");
		File file = new File(path);
		// 存放所有文件名（去掉扩展名的名称 -> 文件名）
		List<Map<String, String>> list = new LinkedList<Map<String, String>>();
		// 将所有png文件添加
		if (file != null) {
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					File currentFile = files[i];
					String fileName = currentFile.getName();
					Map<String, String> map = new HashMap<String, String>();
					// The key is the file name up to its first dot, or the whole name if there is
					// no dot.
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		if (list != null && list.size() > 0) {
			String jsonStr = JSONArray.fromObject(list).toString();
			// Cleared first, so the list never holds more than one JSON string.
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		// Returned even when the folder was empty or missing.
		return "jsonString";
	}

	/**
	 * 增加一个打印记录版本
	 */
	public void addVersion() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		// The command text is identical to the one BusinessFormAction.addVersion builds from the
		// same parameters.
		String scmd = "f_AddVersion(" + CommonServer.arg(data) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

	/**
	 * 删除打印记录版本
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
	 * 获取对应打印规则信息(报表所接的数据库源)
	 */

	public void GetReportInfo() {
		if (!getWriter()) {
			return;
		}

		String data = request.getParameter("data");
		String oid = request.getParameter("oid");
		String num = request.getParameter("num");
		// num is read after oid but sent before it: data, num, oid.
		String scmd = "GetReportInfo(" + CommonServer.arg(data) + "," + CommonServer.arg(num) + "," + CommonServer.arg(oid) + ")";
		submitCommand(scmd, false);
	}

}
