<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增/编辑用户</title></head>
<body>
<h1>新增/编辑用户</h1>
<p>所属机构：${requestScope.idParam}</p>
<form method="post" action="${pageContext.request.contextPath}/twyth/userAction_saveUser.action">
  <input type="hidden" name="orgId" value="${requestScope.idParam}">
  <p>用户ID <input name="userId" value="${user.ident}"></p>
  <p>用户名 <input name="userName" value="${user.name}"></p>
  <p>登录名 <input name="loginName" value="${user.code}"></p>
  <p>密码 <input type="password" name="pword" value="${user.pword}"></p>
  <p>状态 <select name="status">
    <option value="0" ${user.state == 0 ? 'selected' : ''}>正常</option>
    <option value="1" ${user.state == 1 ? 'selected' : ''}>挂起</option>
  </select></p>
  <button type="submit">保存</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_getAllUsers.action">返回用户管理</a></p>
</body>
</html>
