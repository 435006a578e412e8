package builder;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import support.WebApp;

public class TwythMenuActionTest {

	@Test
	public void showsEachPage() throws Exception {
		String[] pages = {
				"home", "主页", "getAllUsers", "用户管理", "findAllOrganization", "组织机构",
				"getOrganById", "组织机构详情", "getBusinessModel", "业务模型", "findAllCounter", "计数器管理",
				"getDataDictionary", "数据字典", "getSysConfiguration", "系统配置", "getWorkDateEvent", "工作日事件",
				"businessNavigation", "业务导航" };
		for (int i = 0; i < pages.length; i += 2) {
			String page = WebApp.get("/legacy/twythMenuAction_" + pages[i] + ".action");
			assertTrue(page, page.contains("<title>" + pages[i + 1] + "</title>"));
		}
	}
}
