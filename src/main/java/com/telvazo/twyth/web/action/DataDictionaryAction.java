/*
 * Manages data dictionary entries through DataDictionaryService: a searchable list, a tree for one
 * id, save, value edit, delete and an edit page. listDic carries answers for
 * "getAlldataDictionary" and listTreeDic for "treeDictionary". saveDictionary chooses insert or
 * update by whether an entry with the given oid already exists.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.twyth.domain.DataDictionary;
import com.telvazo.twyth.service.DataDictionaryService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;

@Controller("dataDictionaryAction")
public class DataDictionaryAction extends BasicAction {

	private static final long serialVersionUID = 2415091869947778334L;
	
	@Resource(name="com.telvazo.twyth.service.impl.DataDictionaryServiceImpl")
	private DataDictionaryService dataDictionaryService;
	
	private List<String> listDic = new ArrayList<String>();
	private List<String> listTreeDic = new ArrayList<String>();
	
	public String getAlldataDictionary(){
		// The search value is null when the parameter is not sent, and it is passed on as is.
		String searchValue = request.getParameter("value");
		listDic.clear();
		listDic.add(dataDictionaryService.findAllObject(searchValue));
		
		return "getAlldataDictionary";
	}
	
	public String getTreedataDictionary(){
		listTreeDic.clear();
		// The list is cleared before parsing, so a missing or non-numeric id leaves it empty when
		// parseInt throws.
		int id = Integer.parseInt(request.getParameter("id"));
		listTreeDic.add(dataDictionaryService.getTreedataDictionary(id));
		return "treeDictionary";
	}
	
	public String saveDictionary(){
		DataDictionary dataDictionary = new DataDictionary();
		
		// oid, clas and main must be present and numeric. order and owner are set to 0 and both
		// key numbers to the empty string on every save.
		dataDictionary.setOid(Integer.parseInt(request.getParameter("oid")));
		dataDictionary.setClas(Integer.parseInt(request.getParameter("clas")));
		dataDictionary.setValue(request.getParameter("value"));
		dataDictionary.setRemark(request.getParameter("remark"));
		dataDictionary.setMain(Integer.parseInt(request.getParameter("main")));
		dataDictionary.setOrder(0);
		dataDictionary.setKeyNo("");
		dataDictionary.setKeyNo1("");
		dataDictionary.setOwner(0);
		
		DataDictionary dataDictionary2 = dataDictionaryService.getDictionaryById(Integer.parseInt(request.getParameter("oid")));
		
		// If no entry has this oid, insert. Otherwise update, taking main from "Main" when that is
		// non-empty and from "main" otherwise: Main="" with main="7" gives 7.
		if(dataDictionary2 == null){
			dataDictionaryService.saveDictionary(dataDictionary);
		}else{
			dataDictionary.setMain(Integer.parseInt(StringUtils.defaultIfEmpty(request.getParameter("Main"), request.getParameter("main"))));
			dataDictionaryService.updatePDictionary(dataDictionary);
		}
		return "saveDictionary";
	}
	
	public String updateDic(){
		// Loads the stored entry so only its value changes and every other field is kept.
		DataDictionary dictionary = dataDictionaryService.getDictionaryById(Integer.parseInt(request.getParameter("oid")));
		String value = request.getParameter("value");
		dictionary.setValue(value);
		dataDictionaryService.updatePDictionary(dictionary);
		listDic.clear();
		listDic.add("{\"flag\":\"true\"}");
		return "getAlldataDictionary";
	}
	
	
	public String delDictionary(){
		// Only oid is set on the object handed to the delete.
		DataDictionary dataDictionary = new DataDictionary();
		dataDictionary.setOid(Integer.parseInt(request.getParameter("oid")));
		dataDictionaryService.delDictionary(dataDictionary);
		listDic.clear();
		listDic.add("{\"flag\":\"true\"}");
		return "getAlldataDictionary";
	}
	
	public String addAndEditDicPage(){
		String id = request.getParameter("id");
		// The page receives id and value only when the entry exists; otherwise it opens without
		// them.
		if(StringUtils.isNotBlank(id)){
			DataDictionary dataDictionary = dataDictionaryService.getDictionaryById(Integer.parseInt(id));
			if(dataDictionary != null){
				request.setAttribute("id", id);
				request.setAttribute("value", dataDictionary.getValue());
			}
			
		}
		return "addAndEditDicPage";
	}
	

	
	public List<String> getListDic() {
		return listDic;
	}

	public void setListDic(List<String> listDic) {
		this.listDic = listDic;
	}

	public List<String> getListTreeDic() {
		return listTreeDic;
	}

	public void setListTreeDic(List<String> listTreeDic) {
		this.listTreeDic = listTreeDic;
	}
	
}
