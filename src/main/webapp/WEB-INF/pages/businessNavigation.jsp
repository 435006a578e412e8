<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务导航</title></head>
<body>
<h1>业务导航</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<p><a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getCurrentBussiness.action">业务</a>
  <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getRoles.action">角色</a>
  <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getAuthOrity.action">权限</a>
  <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getAllOrgan.action">机构</a>
  <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getAllPicPage.action">图标</a></p>
<form method="get" action="${pageContext.request.contextPath}/twyth/bsNavigationAction_listBNTree.action">
  条件 <input name="dataParam"> <button type="submit">导航树</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/bsNavigationAction_bsNavigationDealPage.action">
  节点ID <input name="parentId"> 类型 <input name="type"> 编辑标记（编辑时填） <input name="deal">
  <button type="submit">新增/编辑节点</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/bsNavigationAction_findBSNavigationById.action">
  节点ID <input name="id"> <button type="submit">节点信息</button>
  <button type="submit" formmethod="post" formaction="${pageContext.request.contextPath}/twyth/bsNavigationAction_deleteNavigationByIds.action">删除节点</button>
</form>
</body>
</html>
