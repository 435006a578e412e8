/*
 * User-management handlers list users, mark users deleted, prepare the add or edit form, save a
 * user, apply inline grid edits and change user state. Replies go into listUser as JSON text that
 * the view reads through getListUser. Deletion is a state change to 2, not a removal.
 */
package com.telvazo.twyth.web.action;

import com.telvazo.twyth.domain.User;
import com.telvazo.twyth.service.IUserService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;

@Controller(value = "userAction")
public class UserAction extends BasicAction {

	private static final long serialVersionUID = -1400885904629551992L;
	@Resource(name = "com.telvazo.twyth.service.impl.UserServiceImpl")
	private IUserService userService;

	/**
	 * Holds the reply text; handlers clear it before writing, and paths that write nothing leave
	 * it as it was.
	 */
	private List<String> listUser = new ArrayList<String>();

	/**
	 * 获取所有用户
	 * 
	 * @return
	 */
	public String getAllUsers() {
		listUser.clear();
		// 从界面指定查询或者默认查询
		String userName = request.getParameter("userName");
		// userName may be null or blank; the service decides what that query returns.
		String usersString = userService.getAllUser(userName);
		listUser.add(usersString);
		return "getAllUsers";
	}

	/**
	 * 根据用户的ID删除用户
	 * 
	 * @return
	 */
	public String deleteUsersAndOrg() {
		// The list is replaced only when userIds is non-blank; otherwise the reply keeps its
		// previous content.
		String idParams = request.getParameter("userIds");
		if (StringUtils.isNotBlank(idParams)) {
			userService.changeUserState(idParams, 2);
			listUser.clear();
			listUser.add("{\"flag\":\"true\"}");
		}
		return "getAllUsers";
	}

	/**
	 * 添加用户
	 * 
	 * @return
	 */
	public String addUserPage() {
		// orgernizeId is passed on as idParam so a new user can be tied to that organization. A
		// userId loads the user so the form opens prefilled.
		String idParam = request.getParameter("orgernizeId");
		String userIdParam = request.getParameter("userId");
		if (StringUtils.isNotBlank(idParam)) {
			request.setAttribute("idParam", idParam);
		}
		if (StringUtils.isNotBlank(userIdParam)) {
			User user = userService.getUserById(Integer.parseInt(userIdParam));
			request.setAttribute("user", user);
		}
		return "addUserPage";
	}

	/**
	 * 对数据的添加和修改的功能，当userId对应的用户不存在时实现添加功能，否则实现的是修改的功能
	 * 
	 * @return
	 */
	public String saveUser() {
		// Nothing happens unless userId is non-blank. A found user is updated. Otherwise a new
		// user is created with that id; for example, userId "7" not found gives ident 7, then
		// saveOGUser("7", orgId) links it.
		String userId = request.getParameter("userId");
		String pword = request.getParameter("pword");
		String loginName = request.getParameter("loginName");
		String status = request.getParameter("status");
		String userName = request.getParameter("userName");
		String orgId=request.getParameter("orgId");

		if (StringUtils.isNotBlank(userId)) {
			User user = userService.getUserById(Integer.parseInt(userId));
			if (user != null) {
				// Password, code and name are overwritten even when the form sends them blank;
				// only state is guarded.
				user.setPword(pword);
				user.setCode(loginName);
				user.setName(userName);
				if (StringUtils.isNotBlank(status)) {
					user.setState(Integer.parseInt(status));
				}

				userService.updateUserById(user);
				listUser.clear();
				// The edit reply is an array with opa "edit", which tells the client it differs
				// from the add reply {"flag":"true"}.
				listUser.add("[{\"flag\":\"true\"},{\"opa\":\"edit\"}]");
			} else {
				user = new User();
				if (StringUtils.isNotBlank(userId)) {
					user.setIdent(Integer.parseInt(userId));
				}
				
				user.setPword(pword);
				user.setCode(loginName);
				user.setName(userName);
				user.setDate(new Date());
				if (StringUtils.isNotBlank(status)) {
					user.setState(Integer.parseInt(status));
				}
				boolean saved = userService.save(user);
				boolean flag=false;
				if(saved){
					// 保存用户与组织机构的关联
					if(StringUtils.isNotBlank(orgId)){
						flag= userService.saveOGUser(userId, orgId);
					}
				}
				// 关联保存成功后再给UI反馈信息
				if(flag){
					listUser.clear();
					listUser.add("{\"flag\":\""+flag+"\"}");
				}
				
			}

		}

		return "getAllUsers";
	}

	/**
	 * 在界面上质检查看功能时使用其实现的是编辑功能
	 * 
	 * @return
	 */
	public String editUser() {
		// data is a JSON object keyed by column names such as US_IDENT. Each value is cast to
		// String, so a value parsed as a number throws ClassCastException. The empty result name
		// is returned with no reply written.
		String data = request.getParameter("data");
		JSONObject json = JSONObject.fromObject(data);
		String userId = (String)json.get("US_IDENT");
		String userName = (String) json.get("US_NAME");
		String loginName = (String) json.get("US_CODE");
		String status = (String) json.get("US_STATE");
		if (StringUtils.isNotBlank(userId)) {
			User user = userService.getUserById(Integer.parseInt(userId));
			
			user.setCode(loginName);
			user.setName(userName);
			user.setState(Integer.parseInt(status));
			userService.updateUserById(user);
		}

		return "";
	}

	/**
	 * 改变用户的状态
	 * 
	 * @return
	 */
	public String changeUserState() {
		String idParams = request.getParameter("id");
		// state is parsed before id is checked, so a missing or non-numeric state throws
		// NumberFormatException even when id is blank.
		Integer state = Integer.parseInt(request.getParameter("state"));
		if (StringUtils.isNotBlank(idParams)) {
			userService.changeUserState(idParams, state);
		}

		return "changeSuccess";
	}

	public List<String> getListUser() {
		return listUser;
	}

	public void setListUser(List<String> listUser) {
		this.listUser = listUser;
	}

}
