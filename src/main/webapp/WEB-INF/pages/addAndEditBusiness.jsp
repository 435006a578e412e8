<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增/编辑业务节点</title></head>
<body>
<h1>${empty requestScope.deal ? '新增业务节点' : '编辑业务节点'}</h1>
<p>节点：${requestScope.parentId}　类型：${requestScope.type}　编辑标记：${requestScope.deal}
  <a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_getClickObjTable2.action?mId=${requestScope.parentId}">节点信息</a></p>
<h2>新增子节点</h2>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_addClickTree.action">
  <input type="hidden" name="aid" value="${requestScope.parentId}">
  名称 <input name="aname"> 说明 <input name="atext"> <button type="submit">新增</button>
</form>
<h2>修改本节点</h2>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_setClickObjTable.action">
  <input type="hidden" name="pid" value="${requestScope.parentId}">
  名称 <input name="pname"> 说明 <input name="ptext"> <button type="submit">修改</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_updateClickTree.action">
  <input type="hidden" name="mId" value="${requestScope.parentId}">
  只改名称 <input name="fname"> <button type="submit">改名</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_getBusinessModel.action">返回业务模型</a></p>
</body>
</html>
