/*
 * Serves navigation menu requests. Most handlers read parameters, build a command such as
 * n_GetNav(...) or GetRole(1,...) and pass it to submitCommand once getWriter returns true.
 * getAllIcon works differently: it lists the files in the images/tree2 folder under the web
 * application root, turns them into a JSON array and stores it in listBMTree. It then returns the
 * Struts result name "jsonString", and getListBMTree exposes that list.
 */
package com.telvazo.builder.navi;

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

/**
 * 业务导航相关的Action
 *
 */
public class BusinessNavigation extends BasicAction{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds at most one element, the JSON text from the latest getAllIcon call that found files,
	 * and it belongs to this action instance.
	 */
	private List<String> listBMTree = new ArrayList<String>();
	
	/**
	 * 获取导航菜单树
	 */
	public void getAllNavi() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("n_GetNav(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 获取可用业务导航
	 */
	public void getbusiNavi() {
		if (!getWriter()) {
			return;
		}
		String scmd = "n_GetNav_Busi()";
		submitCommand(scmd,false);
	}
	
	/**
	 * 获取角色列表
	 */
	public void getRole() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		// GetRole here and GetAuth below both take the constant 1 as their first argument,
		// followed by data.
		String scmd = new StringBuilder("GetRole(1,").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 获取授权方案
	 */
	public void getAuth() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("GetAuth(1,").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 获取图标名称
	 */
	public  String getAllIcon(){
		String path = ServletActionContext.getServletContext().getRealPath("//images//tree2");
		File file = new File(path);
		List<Map<String, String>> list = new LinkedList<Map<String, String>>();
		if(file!=null){
			File[] files = file.listFiles();
			if(files!=null&&files.length>0){
				for(int i =0;i<files.length;i++){
					File  currentFile=files[i];
					String fileName = currentFile.getName();
					Map<String, String> map = new HashMap<String, String>();
					// The key is the text before the first dot, so home.png maps home to home.png
					// and a.b.gif maps a to a.b.gif. Two files with the same prefix give two
					// separate single-entry maps.
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		// When no files were found, listBMTree is not cleared and keeps whatever an earlier call
		// stored.
		if(list != null  && list.size() > 0)  {
			String jsonStr = JSONArray.fromObject(list).toString();
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}  
		return "jsonString";
	}
	
	/**
	 * 返回json格式字符串
	 */
	public List<String> getListBMTree() {
		// Returns the field itself, so callers see later changes made by getAllIcon.
		return listBMTree;
	}

	/**
	 * 设置图标，提交节点id，字符串
	 */
	public void setIcon() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String id = request.getParameter("id");
		// id comes first and data second, the reverse of the order in which they are read.
		String scmd = new StringBuilder("n_SetNavIcon(").append(CommonServer.arg(id)).append(",").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 设置首页
	 */
	public void setHome() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("n_SetNavHome(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 获取业务角色使用安全策略
	 */
	public void getbusiRoleAuth() {
		if (!getWriter()) {
			return;
		}
		
		String scmd = "n_GetBusiRoleAuth()";
		submitCommand(scmd,false);
	}
	
	/**
	 * 添加导航
	 */
	public void addNavi() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String type = request.getParameter("type");
		// data goes through CommonServer.escape and is wrapped in single quotes written here,
		// while type goes through CommonServer.arg.
		String scmd = new StringBuilder("n_AddNav('").append(CommonServer.escape(data)).append("',").append(CommonServer.arg(type)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 编辑导航
	 */
	public void editNavi() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("n_ModifyNav(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除导航
	 */
	public void delNavi() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("n_DropNav(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	
	
}
