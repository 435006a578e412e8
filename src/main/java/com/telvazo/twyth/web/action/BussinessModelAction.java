/*
 * Serves the business model tree. One handler relays the tree JSON from BsNavigationService; the
 * other resolves a clicked model id to its table name and then to that table's JSON. Both leave
 * their answer in listBMTree for the "jsonString" result.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.twyth.service.BsNavigationService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;

@Controller("bussinessModelAction")
public class BussinessModelAction extends BasicAction {

	private static final long serialVersionUID = -8198602068656563343L;
	
	private List<String> listBMTree = new ArrayList<String>();
	@Resource(name = "com.telvazo.twyth.service.impl.BsNavigationServiceImpl")
	private BsNavigationService bsNavigationService;
	
	public String getBMTreeByCondition(){
		String jsonStr = bsNavigationService.getBMTreeByCondition();
		// A blank tree answer keeps the previous list content.
		if(StringUtils.isNotBlank(jsonStr)){
			listBMTree.clear();
			listBMTree.add(jsonStr);
		}
		return "jsonString";
	}
	
	public String getClickObjTable(){
		String mIdParam = request.getParameter("mId");
		if(StringUtils.isNotBlank(mIdParam)){
			int mId = Integer.parseInt(mIdParam);
			String tableName = bsNavigationService.getClickObjTableName(mId);
			// When the id has no table name, the list is emptied so the response carries no data.
			// A blank mId changes nothing.
			if(StringUtils.isNotBlank(tableName)){
				String jsonStr = bsNavigationService.getJsonStrTable(tableName);
				listBMTree.clear();
				listBMTree.add(jsonStr);
			}else{
				listBMTree.clear();
			}
		}
		return "jsonString";
	}
	
	public List<String> getListBMTree() {
		return listBMTree;
	}

	public void setListBMTree(List<String> listBMTree) {
		this.listBMTree = listBMTree;
	}
}
