<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户管理</title></head>
<body>
<h1>用户管理</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<form method="get" action="${pageContext.request.contextPath}/twyth/userAction_getAllUsers.action">
  用户名 <input name="userName"> <button type="submit">查询用户</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/userAction_addUserPage.action">
  用户ID（编辑时填） <input name="userId"> 机构ID <input name="orgernizeId">
  <button type="submit">新增/编辑用户</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/userAction_changeUserState.action">
  用户ID（逗号分隔） <input name="id"> 状态（0 正常，1 挂起，2 删除） <input name="state">
  <button type="submit">改变状态</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/userAction_deleteUsersAndOrg.action">
  用户ID（逗号分隔） <input name="userIds"> <button type="submit">删除用户</button>
</form>
</body>
</html>
