/*
 * Menu navigation actions registered as the Spring bean twythMenuAction. Each method only returns
 * a fixed Struts result name, so the view is chosen by result mapping, with no request data, login
 * check or output involved.
 */
package com.telvazo.builder;

import org.springframework.stereotype.Controller;

/**
 * 自定义菜单导航功能类
 *
 */
@Controller("twythMenuAction")
public class TwythMenuAction extends BasicAction {

	private static final long serialVersionUID = -7960243745922019132L;
	public String home(){
		return "home";
	}
	public String getAllUsers(){
		return "getAllUsersPage";
	}
	public String findAllOrganization(){
		return "findAllOrganizationPage";
	}
	public String getOrganById(){
		return "getOrganById";
	}
	//业务模型
	public String getBusinessModel(){
		return "businessModel";
	}
	//柜员功能
	public String findAllCounter(){
		return "findAllCounter";
	}
	//数据字典
	public String getDataDictionary(){
		return "dataDictionary";
	}
	//系统配置
	public String getSysConfiguration(){
		return "sysConfiguration";
	}
	//工作日事件
	public String getWorkDateEvent(){
		return "workDateEvent";
	}
	//业务导航
	public String businessNavigation(){
		return "businessNavigation";
	}
	//业务模型
	public String getBusinessModel2(){
		// Returns businessModel2, a result name separate from getBusinessModel's, so the two can
		// map to different views.
		return "businessModel2";
	}
	//查询模块
	public String getQueryModule(){
		return "queryModule";
	}
	//系统配置
	public String getServer(){
		return "server";
	}
	
}
