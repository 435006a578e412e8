/*
 * Action methods for organization management read request parameters and call the organization
 * service, plus the user service when deleting. Each data handler builds one JSON text, places it
 * in listOrgan and returns the "findAllOrganization" result name, and the view reads the list
 * through getListOrgan. Handlers clear the list before writing, so it normally holds a single
 * element. On paths that write nothing, such as a missing parameter or a lookup returning null,
 * the list keeps what it already held. addAndEditOrganPage instead hands parentId and CId to the
 * form page as request attributes.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.twyth.domain.Organization;
import com.telvazo.twyth.service.IUserService;
import com.telvazo.twyth.service.OrganizationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;

@Controller(value="organizationAction")
public class OrganizationAction extends BasicAction {

	private static final long serialVersionUID = -4247376935535746909L;
	@Resource(name="com.telvazo.twyth.service.impl.OrganizationServiceImpl")
	private OrganizationService organizationService;
	@Resource(name="com.telvazo.twyth.service.impl.UserServiceImpl")
	private IUserService userService;
	/**
	 * Carries the reply text for the view; the handlers treat it as a one-element list that each
	 * request replaces.
	 */
	private List<String> listOrgan=new ArrayList<String>();

	/**
	 * Passes an empty Organization to the service as the query and returns the highest
	 * organization id as text, e.g. 42 becomes "42".
	 */
	public String getTheMaxOId() {
		listOrgan.clear();

		Integer maxOId = organizationService.getTheMaxOId(new Organization());
		listOrgan.add(maxOId.toString());

		return "findAllOrganization";
	}

	/**
	 * parentId wins over CId when both are sent. The parentId path returns the ident and name of a
	 * tree node; the CId path returns name, slug, type and remark for the edit form. A non-numeric
	 * id throws NumberFormatException from Integer.parseInt.
	 */
	public String findOrganizationById() {

		String parentId = request.getParameter("parentId");
		String CId = request.getParameter("CId");

		if (StringUtils.isNotBlank(parentId)) {
			int id = Integer.parseInt(parentId);

			Organization organization = organizationService.getOrganById(id);
			if (organization != null) {
				listOrgan.clear();// 清除会对象之前保留的数据
				Iterator<String> iterator = listOrgan.iterator();
				while (iterator.hasNext()) {
					iterator.remove();
				}

				// Text fields go through CommonServer.json while the numeric ident is inserted as
				// is, giving for ident 5 a reply like [{"ident":"5","text":"..."}].
				listOrgan.add("[{\"ident\":\"" + organization.getIdent()
						+ "\",\"text\":\"" + CommonServer.json(organization.getName())
						+ "\"}]");

				return "findAllOrganization";
			}
		} else if (StringUtils.isNotBlank(CId)) {

			int id = Integer.parseInt(CId);
			Organization organization = organizationService.getOrganById(id);
			if (organization != null) {
				listOrgan.clear();//清空之前会对象保存的数据
				// A null, empty or whitespace remark is replaced with "" so CommonServer.json
				// always gets a non-null string.
				if (!StringUtils.isNotBlank(organization.getRemark())) {
					organization.setRemark("");
				}
				listOrgan.add("[{\"name\":\"" + CommonServer.json(organization.getName())
						+ "\",\"slug\":\"" + CommonServer.json(organization.getSlug())
						+ "\",\"type\":\"" + organization.getType()
						+ "\",\"remark\":\"" + CommonServer.json(organization.getRemark()) + "\"}]");
			}

		}

		return "findAllOrganization";
	}

	/**
	 * One form page serves both modes: a parentId means add under that parent, a CId means edit
	 * that organization. Either value may be null and is stored unchanged.
	 */
	public String addAndEditOrganPage() {
		String parentId = request.getParameter("parentId");
		String CId = request.getParameter("CId");

		// 添加机构时使用
		request.setAttribute("parentId", parentId);
		// 编辑机构时使用
		request.setAttribute("CId", CId);

		return "addAndEditOrganPage";
	}

	/**
	 * 查询所有组织机构
	 * 
	 * @return
	 */
	public String findAllOrganization() {
		listOrgan.clear();
		// The service returns the whole organization set already rendered as one JSON string.
		String jsonString = organizationService.findAllObject();
		listOrgan.add(jsonString);
		return "findAllOrganization";
	}

	/**
	 * 通过组织机构的ID查询到该机构所管理的用户
	 * 
	 * @return
	 */
	public String findAllUserByOrganId() {
		// Without an id the list is left untouched. A blank nameParam is sent to the service as ""
		// rather than null.
		String idParam = request.getParameter("id");

		if (StringUtils.isNotBlank(idParam)) {
			String nameParam = request.getParameter("nameParam");
			int id = Integer.parseInt(idParam);
			listOrgan.clear();// 保存前先清除之前的对象数据
			if (StringUtils.isNotBlank(nameParam)) {
				listOrgan.add(organizationService.findAllUserByOrganId(id,
						nameParam));
			} else {
				listOrgan.add(organizationService.findAllUserByOrganId(id, ""));
			}
		}

		return "findAllOrganization";
	}

	/**
	 * Only non-blank form fields are copied onto the new Organization, so blank inputs leave the
	 * entity defaults in place. The list is replaced with {"flag":"true"} only when the save
	 * succeeds; on false it keeps its earlier content.
	 */
	public String saveOrgan() {
		String txtName = request.getParameter("txtName");
		String txtIdent = request.getParameter("txtIdent");
		// 选择的主管ID
		String txtMain = request.getParameter("ddlDepart_val");
		String txtType = request.getParameter("departType_val");
		String txtRemark = request.getParameter("textRemark");
		String txtSlug = request.getParameter("txtSlug");

		Organization organ = new Organization();
		if (StringUtils.isNotBlank(txtName)) {
			organ.setName(txtName);
		}

		if (StringUtils.isNotBlank(txtIdent)) {
			organ.setIdent(Integer.parseInt(txtIdent));
		}

		if (StringUtils.isNotBlank(txtMain)) {
			organ.setMain(Integer.parseInt(txtMain));
		}

		if (StringUtils.isNotBlank(txtType)) {
			organ.setType(Integer.parseInt(txtType));
		}

		if (StringUtils.isNotBlank(txtRemark)) {
			organ.setRemark(txtRemark);
		}

		if (StringUtils.isNotBlank(txtSlug)) {
			organ.setSlug(txtSlug);
		}

		// Every organization created here gets order 1.
		organ.setOrder(1);

		boolean flag = organizationService.saveOrgan(organ);
		if (flag) {
			listOrgan.clear();
			listOrgan.add("{\"flag\":\"" + flag + "\"}");

		}
		return "findAllOrganization";
	}

	/**
	 * Loads the stored organization by txtIdent and overwrites only the fields sent non-blank, so
	 * omitted fields keep their stored values.
	 */
	public String updateOrganizeById() {
		String txtName = request.getParameter("txtName");
		String txtIdent = request.getParameter("txtIdent");// 对应于当前节点
		String txtType = request.getParameter("departType_val");
		String txtRemark = request.getParameter("textRemark");
		String txtSlug = request.getParameter("txtSlug");

		Organization organ = null;
		if (StringUtils.isNotBlank(txtIdent)) {
			organ = organizationService.getOrganById(Integer.parseInt(txtIdent));
		}

		if (StringUtils.isNotBlank(txtName)) {
			organ.setName(txtName);
		}

		if (StringUtils.isNotBlank(txtIdent)) {
			organ.setIdent(Integer.parseInt(txtIdent));
		}

		if (StringUtils.isNotBlank(txtType)) {
			organ.setType(Integer.parseInt(txtType));
		}

		if (StringUtils.isNotBlank(txtRemark)) {
			organ.setRemark(txtRemark);
		}

		if (StringUtils.isNotBlank(txtSlug)) {
			organ.setSlug(txtSlug);
		}

		int main = organ.getMain();// 主管ID不由请求提供，从已有机构中读取
		organizationService.updatePOrgan(organ);
		listOrgan.clear();
		// Echoes the submitted ident and name so the client can relabel its node, plus main taken
		// from the stored record.
		listOrgan.add("{\"flag\":\"true\",\"ident\":\"" + txtIdent
				+ "\",\"text\":\"" + CommonServer.json(txtName) + "\",\"main\":\"" + main + "\"}");
		return "findAllOrganization";
	}

	/**
	 * 通过组织机构的ID删除此机构及其所包含的用户
	 * 
	 * @return
	 */
	public String deleteOAndUser() {
		// paramIds is passed to the service as one string whose format the service defines. The
		// user ids are looked up first, before deleteDateInCenterTable and deleteOrganizeByOIds
		// run, so the lookup still sees the organizations. The reply flag reflects
		// deleteDateInCenterTable only and stays false when paramIds is blank.
		String paramIds = request.getParameter("paramIds");
		boolean flag = false;
		if (StringUtils.isNotBlank(paramIds)) {
			// 通过机构ID查询到该组织机构包含的用户的ID
			String userIds = organizationService.getUserIdsByOIds(paramIds);
			flag = organizationService.deleteDateInCenterTable(paramIds);
			// 删除组织机构
			organizationService.deleteOrganizeByOIds(paramIds);
			// 符合条件的用户统一删除
			if (StringUtils.isNotBlank(userIds)) {
				// Users of the removed organizations are not deleted but set to state 2, the same
				// state UserAction.deleteUsersAndOrg uses.
				userService.changeUserState(userIds, 2);
			}
		}
		listOrgan.clear();
		listOrgan.add("{\"flag\":\"" + flag + "\"}");
		return "findAllOrganization";
	}

	public List<String> getListOrgan() {
		return listOrgan;
	}

	public void setListOrgan(List<String> listOrgan) {
		this.listOrgan = listOrgan;
	}

}
