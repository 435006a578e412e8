/*
 * Each method returns a fixed result name for one management page: home, users, organizations,
 * organization detail, business model, counters, data dictionary, system configuration, workday
 * events and business navigation. The result mapping decides what is rendered. The class holds no
 * state and calls no services.
 */
package com.telvazo.twyth.web.action;

import org.springframework.stereotype.Controller;

@Controller(value="twythMenuAction")
public class TwythMenuAction extends BasicAction {

	private static final long serialVersionUID = -7960243745922019132L;

	/**
	 * 主页面
	 * 
	 * @return
	 */
	public String home() {
		return "home";
	}

	/**
	 * 用户管理界面
	 * 
	 * @return
	 */
	public String getAllUsers() {
		return "getAllUsersPage";
	}

	/**
	 * 组织机构界面
	 * 
	 * @return
	 */
	public String findAllOrganization() {

		// Returns "findAllOrganizationPage", which differs from the "findAllOrganization" name
		// that OrganizationAction uses for its JSON replies.
		return "findAllOrganizationPage";
	}

	/**
	 * 组织机构详情界面
	 * 
	 * @return
	 */
	public String getOrganById() {
		return "getOrganById";
	}

	/**
	 * 业务模型查询界面
	 * 
	 * @return
	 */
	public String getBusinessModel() {
		return "businessModel";
	}

	/**
	 * 所有柜台查询界面
	 * 
	 * @return
	 */
	public String findAllCounter() {
		return "findAllCounter";
	}

	/**
	 * 数据字典管理界面
	 * 
	 * @return
	 */
	public String getDataDictionary() {
		return "dataDictionary";
	}

	/**
	 * 系统配置界面
	 * 
	 * @return
	 */
	public String getSysConfiguration() {
		return "sysConfiguration";
	}

	/**
	 * 工作日事件配置界面
	 * 
	 * @return
	 */
	public String getWorkDateEvent() {
		return "workDateEvent";
	}

	/**
	 * 业务导航设置管理界面
	 * 
	 * @return
	 */
	public String businessNavigation() {
		return "businessNavigation";
	}

}
