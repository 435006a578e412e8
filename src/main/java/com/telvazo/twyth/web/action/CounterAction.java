/*
 * Handles counter records through CounterService: listing, the edit page, add, update, delete and
 * fetch by id. Add and update build a Counter from the same optional form fields. Answers go into
 * listCounter for the "getAllCounter" result.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.twyth.domain.Counter;
import com.telvazo.twyth.service.CounterService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;

@Controller("counterAction")
public class CounterAction extends BasicAction{
	
	private static final long serialVersionUID = -8177571501961525606L;

	@Resource(name="com.telvazo.twyth.service.impl.CounterServiceImpl")
	private CounterService counterService;
	
	private List<String> listCounter = new ArrayList<String>();
	
	public String getAllCounter(){
		String IN = request.getParameter("IN");
		// The list is reloaded only when IN is sent and empty. A missing IN (null) or any other
		// value leaves listCounter as it was.
		if("".equals(IN)){
			listCounter.clear();
			listCounter.add(counterService.findAllObject());
		}
		return "getAllCounter";
	}
	
	public String addAndEditCounterPage(){
		return "addAndEditCounterPage";
	}
	
	/**
	 * Each numeric field is parsed only when non-blank, so omitted fields keep the Counter
	 * defaults, and a non-numeric value throws NumberFormatException. The service's boolean is
	 * returned as ch.
	 */
	public String addCounter(){
		Counter counter = new Counter();
		String ident = request.getParameter("ident");
		String value = request.getParameter("value");
		String step = request.getParameter("step");
		String rule = request.getParameter("rule");
		String remark = request.getParameter("remark");
		
		if(StringUtils.isNotBlank(ident)){
			counter.setIdent(Integer.parseInt(ident));
		}
		if(StringUtils.isNotBlank(value)){
			counter.setValue(Integer.parseInt(value));
		}
		if(StringUtils.isNotBlank(step)){
			counter.setStep(Integer.parseInt(step));
		}
		if(StringUtils.isNotBlank(rule)){
			counter.setRule(Integer.parseInt(rule));
		}
		if(StringUtils.isNotBlank(remark)){
			counter.setRemark(remark);
		}
		boolean ch = counterService.addCounter(counter);
		listCounter.clear();
		listCounter.add("{\"ch\":\""+ch+"\"}");
		return "getAllCounter";
	}
	
	/**
	 * Builds the Counter the same way as addCounter, but answers ch "true" without reading
	 * anything back from the service.
	 */
	public String updatePCounter(){
		Counter counter = new Counter();
		
		String ident = request.getParameter("ident");
		String value = request.getParameter("value");
		String step = request.getParameter("step");
		String rule = request.getParameter("rule");
		String remark = request.getParameter("remark");
		
		if(StringUtils.isNotBlank(ident)){
			counter.setIdent(Integer.parseInt(ident));
		}
		if(StringUtils.isNotBlank(value)){
			counter.setValue(Integer.parseInt(value));
		}
		if(StringUtils.isNotBlank(step)){
			counter.setStep(Integer.parseInt(step));
		}
		if(StringUtils.isNotBlank(rule)){
			counter.setRule(Integer.parseInt(rule));
		}
		if(StringUtils.isNotBlank(remark)){
			counter.setRemark(remark);
		}
		
		counterService.updatePCounter(counter);
		listCounter.clear();
		listCounter.add("{\"ch\":\"true\"}");
		return "getAllCounter";
	}
	
	
	public String delCounter(){
		String ids = request.getParameter("ids");
		// ids is a comma-separated list, so "3,5" makes two Counters with ident 3 and 5 and one
		// delete call each. listCounter is not touched here.
		for(int i = 0;i < ids.split(",").length;i++){
			String id = ids.split(",")[i];
			Counter counter = new Counter();
			counter.setIdent(Integer.parseInt(id));
			counterService.delCounter(counter);
		}
		
		return "delCounter";
	}
	
	public String getCounterById(){
		// The id parameter must be present and numeric, or parseInt throws.
		int id = Integer.parseInt(request.getParameter("id"));
		String jsonString = counterService.getCounterById(id);
		listCounter.clear();
		listCounter.add(jsonString);
		return "getAllCounter";
	}
	
	
	
	
	public List<String> getListCounter() {
		return listCounter;
	}

	public void setListCounter(List<String> listCounter) {
		this.listCounter = listCounter;
	}

	
	
	
	
}
