<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>组织机构</title></head>
<body>
<h1>组织机构</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<ul>
  <li><a href="${pageContext.request.contextPath}/twyth/organizationAction_findAllOrganization.action">全部机构</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/organizationAction_getTheMaxOId.action">最大机构ID</a></li>
</ul>
<form method="get" action="${pageContext.request.contextPath}/twyth/organizationAction_findAllUserByOrganId.action">
  机构ID <input name="id"> 用户名 <input name="nameParam"> <button type="submit">机构用户</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/organizationAction_addAndEditOrganPage.action">
  上级机构ID（新增） <input name="parentId"> 机构ID（编辑） <input name="CId">
  <button type="submit">新增/编辑机构</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/organizationAction_deleteOAndUser.action">
  机构ID（逗号分隔） <input name="paramIds"> <button type="submit">删除机构及其用户</button>
</form>
</body>
</html>
