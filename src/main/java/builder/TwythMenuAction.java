/*
 * Maps each Struts action method to a result name and does nothing else. Spring registers the
 * class as bean twythMenuAction, and each returned constant selects the Struts result that renders
 * the page.
 */
package builder;

import org.springframework.stereotype.Controller;

@Controller("twythMenuAction")
public class TwythMenuAction extends BasicAction {

	private static final long serialVersionUID = -7960243745922019132L;

	/**
	 * Inherits BasicAction but uses none of its request or writer helpers; every method here only
	 * returns a constant.
	 */
	public String home() {
		return "home";
	}

	/**
	 * 获取所有用户信息
	 */
	public String getAllUsers() {
		return "getAllUsersPage";
	}

	/**
	 * 组织机构
	 */
	public String findAllOrganization() {
		return "findAllOrganizationPage";
	}

	/**
	 * 根据ID查询
	 */
	public String getOrganById() {
		return "getOrganById";
	}

	/**
	 * 商业模式
	 */
	public String getBusinessModel() {
		return "businessModel";
	}

	/**
	 * 根据组织机构
	 */
	public String findAllCounter() {
		return "findAllCounter";
	}

	/**
	 * 获取数据字典
	 */
	public String getDataDictionary() {
		return "dataDictionary";
	}

	/**
	 * 系统编号设置
	 */
	public String getSysConfiguration() {
		return "sysConfiguration";
	}

	/*
	 * 获取工作日历
	 */
	public String getWorkDateEvent() {
		return "workDateEvent";
	}

	public String businessNavigation() {
		return "businessNavigation";
	}

}
