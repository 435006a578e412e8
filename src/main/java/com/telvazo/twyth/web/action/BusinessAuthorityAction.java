/*
 * Struts2 controller actions that edit a business-process tree and assign permissions to it. Most
 * actions read request parameters, parse ids with Integer.parseInt, call BusinessAuthorityService
 * and assemble a JSON string by hand. That string becomes the single element of listBMTree, which
 * is exposed through its getter, before the action returns the result name jsonString. A few
 * actions return page result names instead, and three list image files from web-app directories as
 * JSON arrays.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.domain.AuthOrity;
import com.telvazo.twyth.domain.Business;
import com.telvazo.twyth.service.BusinessAuthorityService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.stereotype.Controller;

/**
* 业务流程，权限分配
*/
@Controller(value="businessAuthorityAction")
public class BusinessAuthorityAction extends BasicAction {
	private static final long serialVersionUID = 1L;
	@Resource(name = "com.telvazo.twyth.service.impl.BusinessAuthorityServiceImpl")
	private BusinessAuthorityService businessAuthorityService;
	/**
	 * Each action that writes here clears the list first and adds one string; paths that add
	 * nothing leave it untouched, so it keeps its prior content.
	 */
	private List<String> listBMTree =new ArrayList<String>();//返回list数据
	/**
	* 获取节点信息
	*/
	public String getClickObjTable2(){
		// A blank mId or no matching record leaves listBMTree unchanged; a non-numeric mId throws
		// NumberFormatException from parseInt.
		String mIdParam = request.getParameter("mId");
		if(StringUtils.isNotBlank(mIdParam)){
			int mId = Integer.parseInt(mIdParam);
			List<Business> list = businessAuthorityService.getDataById(mId);
			if(list.isEmpty()){
				return "jsonString";
			}
			System.out.println(list.get(0).getName());
			// Only the first record is used; e.g. ident 7, name A, remark B gives
			// {"lid":"7","lname":"A","ldata":"B"}, with name and remark passed through
			// CommonServer.json before quoting.
			int id=list.get(0).getIdent();
			String name=list.get(0).getName();
			String data=list.get(0).getRemark();
			String jsonStr = "{\"lid\":\"" +id+"\",\"lname\":\""+CommonServer.json(name)+"\",\"ldata\":\""+CommonServer.json(data)+"\"}";
			System.out.println(jsonStr);
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		
		return "jsonString";
	}
	
	public List<String> getListBMTree() {
		return listBMTree;
	}
	public void setListBMTree(List<String> listBMTree) {
		this.listBMTree = listBMTree;
	}
	/**
	 * 跳页新增和编辑业务流程树节点
	 * @return
	 */
	public String addAndEditBs(){
		// Copies three parameters unchanged, null when absent, into request attributes for the
		// addAndEditBusiness page.
		String parentId=request.getParameter("parentId");
		String type=request.getParameter("type");
		String deal=request.getParameter("deal");
		
		request.setAttribute("parentId",parentId );
		request.setAttribute("type", type);
		request.setAttribute("deal", deal);
		return "addAndEditBusiness";
	}
	/**
	* 更新节点
	*/
	public String setClickObjTable(){
		
		String pid = request.getParameter("pid");
		String pname = request.getParameter("pname");
		String ptext = request.getParameter("ptext");
		System.out.println("ptext="+ptext);
		int mId = Integer.parseInt(pid);
		// The text record is updated before the tree node, and both calls run whatever the first
		// returns.
		boolean re = businessAuthorityService.setDataTxt(mId,pname,ptext);
		boolean re2 = businessAuthorityService.setDataTree(mId,pname);
		// The booleans are joined with no separator, e.g. true and false give result "truefalse",
		// so the client must read the whole string; the other multi-step actions report the same
		// way.
		String jsonStr = "{\"success\":[{\"result\":\"" +
				   re+re2+ "\"}]}";
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 更新树节点
	*/
	public String updateClickTree(){
		String tid = request.getParameter("mId");
		String tname = request.getParameter("fname");
		int mId = Integer.parseInt(tid);
		boolean re = businessAuthorityService.setDataTree(mId,tname);
		String jsonStr = "{\"success\":[{\"result\":\"" +
				   re+ "\"}]}";
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 新增节点
	*/
	public String addClickTree(){
		String aid = request.getParameter("aid");
		String aname = request.getParameter("aname");
		int mId = Integer.parseInt(aid);
		String atext = request.getParameter("atext");
		// The same aid is the id for both the new tree node and its table row.
		boolean re = businessAuthorityService.insertDataTree(mId,aname);
		boolean re2 = businessAuthorityService.insertDataTable(mId, aname, atext);
		String jsonStr = "{\"success\":[{\"result\":\"" +
				   re+re2+ "\"}]}";
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 删除节点
	*/
	public String deleteData(){
		String dId = request.getParameter("dId");
		int mId = Integer.parseInt(dId);
		// The tree node is deleted before its table row; the second call runs even if the first
		// returns false.
		boolean re = businessAuthorityService.deleteDataTree(mId);
		boolean re2 = businessAuthorityService.deleteDataTable(mId);
		String jsonStr = "{\"success\":[{\"result\":\"" +
				   re+re2+ "\"}]}";
		System.out.println(jsonStr);
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 根节点
	*/
	public String addHomeTree(){
		String mid = request.getParameter("mid");
		String mname = request.getParameter("mname");
		int mId= Integer.parseInt(mid);
		boolean re = businessAuthorityService.addHomeTree(mId,mname);
		String jsonStr = "{\"success\":[{\"result\":\"" +
				   re+ "\"}]}";
		System.out.println(jsonStr);
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 跳转权限分配页面
	*/
	public String editAuthortiry(){
		// Only selects the permission page result; nothing is read or written.
		return "editAuthortiryAssignment";
	}
	/**
	* 权限查看
	*/
	public String viewPermissions(){
		String name = request.getParameter("name");

		String mid = request.getParameter("mid");
		int mId= Integer.parseInt(mid);
		// mid selects the remark and the permission rows, while the name parameter selects the
		// checked ids; the output is an array of three objects: Rows, num and txt.
		String data = businessAuthorityService.treeRemark(mId);
		
		List<AuthOrity> list = 
				businessAuthorityService.viewPermissions(mId);
		List<Integer> list2=
				businessAuthorityService.ischecked(name);
		String jsonStr="[{\"Rows\":[";
		// Every element but the last gets a trailing comma and the last closes the list, so no
		// comma dangles and an empty list gives []; e.g. rows (1,a) and (2,b) give
		// [{"UserID":"1","UserName":"a"},{"UserID":"2","UserName":"b"}].
		for(int i=0;i<list.size()-1;i++){
			jsonStr=jsonStr+"{\"UserID\":\""+list.get(i).getIdent()+"\",\"UserName\":\""+CommonServer.json(list.get(i).getName())+"\"},";
		}
		if(list.size()!=0){
			jsonStr=jsonStr+"{\"UserID\":\""+list.get(list.size()-1).getIdent()+"\",\"UserName\":\""+CommonServer.json(list.get(list.size()-1).getName())+"\"}]},";
		}else{
			jsonStr=jsonStr+"]},";
		}
		
		jsonStr=jsonStr+"{\"num\":[";
		// Same comma scheme for the checked ids, e.g. 3 and 8 give [{"ID":"3"},{"ID":"8"}].
		for(int i=0;i<list2.size()-1;i++){
			jsonStr=jsonStr+"{\"ID\":\""+list2.get(i)+"\"},";
		}
		if(list2.size()!=0){
			jsonStr=jsonStr+"{\"ID\":\""+list2.get(list2.size()-1)+"\"}]},";
		}else{
			jsonStr=jsonStr+"]},";
		}
		jsonStr=jsonStr+"{\"txt\":[{\"data\":\""+CommonServer.json(data)+"\"}]}]";
		System.out.println(jsonStr);
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 权限删除
	*/
	public String deleteAuthorData(){
		// A single boolean result, e.g. {"success":[{"result":"true"}]}.
		String id = request.getParameter("mId");
		int mId=Integer.parseInt(id);
		boolean re = businessAuthorityService.deleteAuthorData(mId);
		String jsonStr="{\"success\":[{\"result\":\""+re+"\"}]}";
		System.out.println(jsonStr);
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 获取业务流程主键
	*/
	public String getMaxID(){
		// Reports the current maximum plus one, e.g. 41 gives {"ID":"42"}; nothing is inserted or
		// reserved here.
		int mMaxid = businessAuthorityService.getMaxID();
		mMaxid+=1;
		String jsonStr="{\"ID\":\""+mMaxid+"\"}";
		System.out.println(jsonStr);
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 更新节点，维护用户，权限分配，角色表更新操作
	*/
	public String editCheckedData(){
		String name = request.getParameter("NAME");
		String mid = request.getParameter("ID");
		String checked = request.getParameter("Checked");
		String aname = request.getParameter("aname");
		String gtext=request.getParameter("txt");
		int mId=Integer.parseInt(mid);
		// updateTree, updateRole and updateRoleaz run in this order, all three whatever earlier
		// calls return, and their booleans are joined, e.g. truetruefalse.
		boolean re = 
				businessAuthorityService.updateTree(mId,name,gtext);
		boolean re2 = 
				businessAuthorityService.updateRole(name, aname);
		boolean re3 = 
				businessAuthorityService.updateRoleaz(name, checked);
		String jsonStr="{\"success\":[{\"result\":\""+re+re2+re3+"\"}]}";
		System.out.println(jsonStr);
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 通过任务id获得信息
	*/
	public String treeRemark(){
		String mid = request.getParameter("mid");
		int mId=Integer.parseInt(mid);
		String data = businessAuthorityService.treeRemark(mId);
		listBMTree.clear();
		// The service string goes into listBMTree as is, with no JSON wrapper.
		listBMTree.add(data);
		return "jsonString";
	}
	/**
	* 新增用户，权限分配
	*/
	public String addCheckedData(){
		String mid = request.getParameter("ID");
		String checked = request.getParameter("Checked");
		String name = request.getParameter("name");
		String gtext = request.getParameter("txt");
		int mId = Integer.parseInt(mid);
		// The new tree id and the new role id are each the current maximum plus one, read just
		// before the inserts, e.g. maxima 41 and 9 give 42 and 10.
		int mMaxid = businessAuthorityService.getMaxID();
		mMaxid+=1;
		int mRoleid = businessAuthorityService.getRoleMaxID();
		mRoleid+=1;
		// ID is the first argument and the new tree id the second; the role is then added with
		// name, and updateRoleaz receives name with Checked.
		boolean re = 
				businessAuthorityService.addDataTree2(mId,mMaxid,name,gtext);
		boolean re2 = 
				businessAuthorityService.addDataRole(mRoleid,name);
		boolean re3 = 
				businessAuthorityService.updateRoleaz(name,checked);
	    String jsonStr = "{\"success\":[{\"result\":\"" +
	    		re+re2+re3+"\"}]}";
		System.out.println(jsonStr);
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	 * Same output as getMaxID: the next tree id as {"ID":"n"}.
	 */
	public String successID(){
		int mMaxid = businessAuthorityService.getMaxID();
		mMaxid+=1;
		String jsonStr = "{\"ID\":\"" +mMaxid+ "\"}";
		listBMTree.clear();
		listBMTree.add(jsonStr);
		return "jsonString";
	}
	/**
	* 获取图片可操作的全部文件
	*/
	public String getAllPng(){
		//获得目录对象
		String path = ServletActionContext.getServletContext().getRealPath("//images//busi//flow//png10");
		// getRealPath maps the web path to a disk directory; listFiles returns null when that path
		// is not a directory or cannot be read, which leaves the list empty.
		File file = new File(path);
		List<Map<String,String>> list = new LinkedList<>();
		if(file != null){
			File[] files = file.listFiles();
			if(files != null && files.length > 0){
				for(int i = 0 ; i < files.length ; i++) {
					File currentFile = files[i];
					String fileName = currentFile.getName();
					Map<String,String> map = new HashMap<>();
					// The key is the text before the first dot, e.g. start.png gives
					// {"start":"start.png"}; a name without a dot keys to itself, and
					// subdirectories are listed like files.
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		// With no entries listBMTree is not cleared, so it keeps whatever it held before.
		if(list != null && list.size() > 0){
			// Each single-entry map becomes one array element, e.g.
			// [{"start":"start.png"},{"end":"end.png"}]; the order follows listFiles, which
			// guarantees none.
			String jsonStr = JSONArray.fromObject(list).toString();
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		return "jsonString";
	}
	/**
	* 获取图片可操作的全部文件
	*/
	public String getAllToolPng(){
		//获得目录对象
		String path = ServletActionContext.getServletContext().getRealPath("//images//busi//flow//img10");
		// Same listing as getAllPng, over the flow img10 directory.
		File file = new File(path);
		List<Map<String,String>> list = new LinkedList<>();
		if(file != null){
			File[] files = file.listFiles();
			if(files != null && files.length > 0){
				for(int i = 0 ; i < files.length ; i++) {
					File currentFile = files[i];
					String fileName = currentFile.getName();
					Map<String,String> map = new HashMap<>();
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		if(list != null && list.size() > 0){
			String jsonStr = JSONArray.fromObject(list).toString();
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		return "jsonString";
	}
	/**
	 * Only selects the editForm result; nothing is read or written.
	 */
	public String busiForm(){
		return "editForm";
	}
	/**
	* 获取图片可操作的全部文件
	*/
	public String getAllPng100(){
		//获得目录对象
		String path = ServletActionContext.getServletContext().getRealPath("//images//busi//form//png100");
		// Same listing as getAllPng, over the form png100 directory.
		File file = new File(path);
		List<Map<String,String>> list = new LinkedList<>();
		if(file != null){
			File[] files = file.listFiles();
			if(files != null && files.length > 0){
				for(int i = 0 ; i < files.length ; i++) {
					File currentFile = files[i];
					String fileName = currentFile.getName();
					Map<String,String> map = new HashMap<>();
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		if(list != null && list.size() > 0){
			String jsonStr = JSONArray.fromObject(list).toString();
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		return "jsonString";
	}
}
