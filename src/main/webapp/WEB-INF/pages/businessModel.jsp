<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务模型</title></head>
<body>
<h1>业务模型</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<ul>
  <li><a href="${pageContext.request.contextPath}/twyth/bussinessModelAction_getBMTreeByCondition.action">业务模型树</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_getMaxID.action">下一个业务流程ID</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_editAuthortiry.action">权限分配</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_busiForm.action">表单编辑</a></li>
</ul>
<form method="get" action="${pageContext.request.contextPath}/twyth/bussinessModelAction_getClickObjTable.action">
  模块ID <input name="mId"> <button type="submit">模块数据表</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/businessAuthorityAction_getClickObjTable2.action">节点信息</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_addAndEditBs.action">
  节点ID <input name="parentId"> 类型 <input name="type"> 编辑标记（编辑时填） <input name="deal">
  <button type="submit">新增/编辑业务节点</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_addHomeTree.action">
  根节点ID <input name="mid"> 名称 <input name="mname"> <button type="submit">新增根节点</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/businessAuthorityAction_deleteData.action">
  节点ID <input name="dId"> <button type="submit">删除节点</button>
</form>
</body>
</html>
