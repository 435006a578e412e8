/*
 * Backs the business navigation tree screens. Each handler reads request parameters, calls one
 * injected service, and either copies values into request attributes for a page result or leaves a
 * single JSON string in listBNTree and returns "jsonString". Nodes are loaded with getTreeById,
 * changed field by field and written back with updateTreeById, while new nodes take the number
 * after getMaxIdent. listBNTree is the only state the handlers share, and every write clears it
 * first.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.domain.Tree;
import com.telvazo.twyth.service.AuthOrityService;
import com.telvazo.twyth.service.BsNavigationService;
import com.telvazo.twyth.service.BusinessService;
import com.telvazo.twyth.service.OrganizationService;
import com.telvazo.twyth.service.RoleService;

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

@Controller("bsNavigationAction")
public class BusinessNavigationAction extends BasicAction{

	private static final long serialVersionUID = -1599245461816147261L;
	
	@Resource(name="com.telvazo.twyth.service.impl.BsNavigationServiceImpl")
	private BsNavigationService bsNavigationService;
	
	@Resource(name="com.telvazo.twyth.service.impl.BusinessServiceImpl")
	private BusinessService businessService;
	
	@Resource(name="com.telvazo.twyth.service.impl.RoleServiceImpl")
	private RoleService roleService;
	
	@Resource(name="com.telvazo.twyth.service.impl.AuthOrityServiceImpl")
	private AuthOrityService authOrityService;
	
	@Resource(name="com.telvazo.twyth.service.impl.OrganizationServiceImpl")
	private OrganizationService organizationService;
	
	/**
	 * Response body for the "jsonString" result. Each handler leaves at most one string here, and
	 * a handler that produces nothing keeps the previous content.
	 */
	private List<String> listBNTree = new ArrayList<String>();

	public String listBNTree(){
		String dataParam=request.getParameter("dataParam");
		// A missing or blank dataParam becomes the empty string, so the service never gets null
		// here.
		if(!StringUtils.isNotBlank(dataParam)){
			dataParam="";
		}
		String jsonData = bsNavigationService.getBNAllData(dataParam);
		// A blank answer leaves listBNTree as it was.
		if(StringUtils.isNotBlank(jsonData)){
			listBNTree.clear();
			listBNTree.add(jsonData);
		}
		return "jsonString";
	}
	
	public String getAllPicPage(){
		request.setAttribute("confIcon", request.getParameter("confIcon"));
		return "picListPage";
	}
	
	public String getAllPic(){
		// Resolves the gif directory of the deployed web application. If that path is not a
		// readable directory, listFiles gives null and no JSON is produced.
		String path = ServletActionContext.getServletContext().getRealPath("//gif");
		
		File file = new File(path);
		List<Map<String,String>> list = new LinkedList<Map<String,String>>();
		
		if(file != null){
			File[] files = file.listFiles();
			if(files != null && files.length > 0){
				for(int i=0;i<files.length;i++){
					File currentFile = files[i];
					String fileName = currentFile.getName();
					Map<String,String> map = new HashMap<String, String>();
					// The key is the name up to the first dot, so "home.gif" gives
					// {"home":"home.gif"} and "a.b.gif" gets key "a". Each file becomes its own
					// one-entry map in the array.
					String key = fileName.split("\\.")[0];
					map.put(key, fileName);
					list.add(map);
				}
			}
		}
		if(list != null && list.size() > 0){
			String jsonStr = JSONArray.fromObject(list).toString();
			listBNTree.clear();
			listBNTree.add(jsonStr);
		}
		
		return "jsonString";
	}
	
	public String editIconOfMenu(){
		String paramIcon=request.getParameter("paramIcon");
		String paramId=request.getParameter("paramId");
		
		// Nothing is stored unless both id and icon are sent. A non-numeric id throws
		// NumberFormatException.
		if(StringUtils.isNotBlank(paramId)){
			int id=Integer.parseInt(paramId);
			Tree tree = bsNavigationService.getTreeById(id);
			
			if(StringUtils.isNotBlank(paramIcon)){
				// Keeps only what follows the first "gif" and one more character. For example,
				// "gif/menu.gif" gives start 4 and icon "menu.gif".
				int start=paramIcon.indexOf("gif")+4;
				String icon = paramIcon.substring(start, paramIcon.length());
				tree.setIcon(icon);
				bsNavigationService.updateTreeById(tree);
				listBNTree.clear();
				listBNTree.add("{\"flag\":\"true\"}");
			}
		}
		
		return "jsonString";
	}
	
	/**
	 * Only copies parentId, type and deal into request attributes for the bsNavigationManager
	 * page; no service is called.
	 */
	public String bsNavigationDealPage(){
		String parentId = request.getParameter("parentId");
		String type = request.getParameter("type");
		String deal = request.getParameter("deal");
		
		request.setAttribute("parentId", parentId);
		request.setAttribute("type", type);
		request.setAttribute("deal", deal);
		
		return "bsNavigationManager";
	}
	
	public String saveBSNavigation(){
		String parentId = request.getParameter("parentId");//当前选中的节点id
		String name = request.getParameter("name");
		String remark = request.getParameter("remark");
		String icon = request.getParameter("icon");
		String type=request.getParameter("type");
		String deal=request.getParameter("deal");
		String tableData=request.getParameter("tableData");
		// A deal that is neither blank nor the literal "undefined" means edit, and parentId then
		// names the node being changed. Otherwise a new node is created beneath parentId.
		if(StringUtils.isNotBlank(deal) && !"undefined".equals(deal)){
			if(StringUtils.isNotBlank(parentId)){
				int id=Integer.parseInt(parentId);
				Tree tree = bsNavigationService.getTreeById(id);
				// Only non-blank fields overwrite the stored node, so an empty name, remark or
				// icon keeps the old value.
				if(StringUtils.isNotBlank(icon)){
					int start=icon.indexOf("gif")+4;
					icon= icon.substring(start, icon.length());
					
					tree.setIcon(icon);
				}
				if(StringUtils.isNotBlank(name)){
					tree.setName(name);
				}
				
				if(StringUtils.isNotBlank(remark)){
					tree.setRemark(remark);
				}
				
				if(StringUtils.isNotBlank(tableData)){
					tree.setPower(tableData);
				}
				bsNavigationService.updateTreeById(tree);
				listBNTree.clear();
				// The edit path always answers flag "false", whatever updateTreeById did.
				listBNTree.add("{\"flag\":\"false\"}");
			}
		}else{
			// The new ident is one above the current maximum, so a maximum of 41 gives 42, and the
			// response echoes that same ident+1.
			Integer ident = bsNavigationService.getMaxIdent();
			Tree tree = new Tree();
			
			if(ident!=null){
				tree.setIdent(ident+1);//主键+1
			}
			if(StringUtils.isNotBlank(icon)){
				int start=icon.indexOf("gif")+4;
				icon= icon.substring(start, icon.length());
				tree.setIcon(icon);//图标
			}
			
			if(StringUtils.isNotBlank(name)){
				tree.setName(name);//名称
			}
			
			if(StringUtils.isNotBlank(remark)){
				tree.setRemark(remark);//备注
			}
			
			if(StringUtils.isNotBlank(parentId)){
				tree.setMain(Integer.parseInt(parentId));//父节点
			}
			
			if(StringUtils.isNotBlank(type)){//当前可操作的类型
				tree.setType(Integer.parseInt(type));
			}
			
			if(StringUtils.isNotBlank(tableData)){
				tree.setPower(tableData);
			}
			
			//固定一个节点类透
			tree.setClasses(10);
			
			// Every node created here has classes set to 10 before saving. The service's boolean
			// becomes the flag.
			boolean flag = bsNavigationService.saveBSNavigation(tree);
			listBNTree.clear();
			listBNTree.add("{\"flag\":\""+flag+"\",\"ident\":\""+(ident+1)+"\"}");
		}
		return "jsonString";
	}
	
	public String findBSNavigationById(){
		String idParam = request.getParameter("id");
		if(StringUtils.isNotBlank(idParam)){
			int id = Integer.parseInt(idParam);
			Tree tree = bsNavigationService.getTreeById(id);
			if(tree!=null){
				String name = tree.getName();
				String icon = tree.getIcon();
				String remark = tree.getRemark();
				String power = tree.getPower();
				// The JSON is assembled by hand: each text field goes through CommonServer.json
				// and is then put between quotes. When no node is found, the list is left
				// unchanged.
				String data = "{\"id\":\""+id+"\",\"name\":\""+CommonServer.json(name)+"\",\"icon\":\""+CommonServer.json(icon)+"\",\"remark\":\""+CommonServer.json(remark)+"\",\"power\":\""+CommonServer.json(power)+"\"}";
				listBNTree.clear();
				listBNTree.add(data);
			}
		}
		return "jsonString";
	}
	
	public String deleteNavigationByIds(){
		String idParam = request.getParameter("id");
		// The raw id parameter goes to the service unchanged, and the answer is flag "true" either
		// way.
		bsNavigationService.deleteNavigationByIds(idParam);
		listBNTree.clear();
		listBNTree.add("{\"flag\":\"true\"}");
		return "jsonString";
	}
	
	/**
	 * This handler and the next three relay a service's JSON string and store it even when it is
	 * blank.
	 */
	public String getCurrentBussiness(){
		String jsonStr = businessService.getCurrentBussiness();
		listBNTree.clear();
		listBNTree.add(jsonStr);
		return "jsonString";
	}
	
	public String getRoles(){
		String jsonStr = roleService.getRoles();
		listBNTree.clear();
		listBNTree.add(jsonStr);
		return "jsonString";
	}
	
	public String getAuthOrity(){
		String jsonStr = authOrityService.getAuthOrity();
		listBNTree.clear();
		listBNTree.add(jsonStr);
		return "jsonString";
	}
	
	public String getAllOrgan(){
		String jsonStr = organizationService.findAllObject();
		listBNTree.clear();
		listBNTree.add(jsonStr);
		return "jsonString";
	}
	
	public List<String> getListBNTree() {
		return listBNTree;
	}

	public void setListBNTree(List<String> listBNTree) {
		this.listBNTree = listBNTree;
	}
}
