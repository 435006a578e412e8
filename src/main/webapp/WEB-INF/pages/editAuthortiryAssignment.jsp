<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>权限分配</title></head>
<body>
<h1>权限分配</h1>
<p><a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_successID.action">下一个流程ID</a>
  <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getRoles.action">角色</a>
  <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getAuthOrity.action">权限</a></p>
<form method="get" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_viewPermissions.action">
  流程ID <input name="mid"> 角色名 <input name="name"> <button type="submit">查看权限</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/businessAuthorityAction_treeRemark.action">说明</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_addCheckedData.action">
  上级流程ID <input name="ID"> 名称 <input name="name"> 说明 <input name="txt">
  权限ID（逗号分隔） <input name="Checked"> <button type="submit">新增分配</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_editCheckedData.action">
  流程ID <input name="ID"> 名称 <input name="NAME"> 原名称 <input name="aname"> 说明 <input name="txt">
  权限ID（逗号分隔） <input name="Checked"> <button type="submit">修改分配</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_deleteAuthorData.action">
  流程ID <input name="mId"> <button type="submit">删除分配</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_getBusinessModel.action">返回业务模型</a></p>
</body>
</html>
