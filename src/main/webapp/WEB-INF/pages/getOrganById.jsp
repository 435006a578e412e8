<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>组织机构详情</title></head>
<body>
<h1>组织机构详情</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<form method="get" action="${pageContext.request.contextPath}/twyth/organizationAction_findOrganizationById.action">
  上级机构ID <input name="parentId"> 或 机构ID <input name="CId" value="${param.id}">
  <button type="submit">查询机构</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/organizationAction_findAllUserByOrganId.action">
  机构ID <input name="id" value="${param.id}"> 用户名 <input name="nameParam">
  <button type="submit">机构用户</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/organizationAction_addAndEditOrganPage.action">
  机构ID <input name="CId" value="${param.id}"> <button type="submit">编辑机构</button>
</form>
</body>
</html>
