<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务导航节点</title></head>
<body>
<h1>${empty requestScope.deal ? '新增导航节点' : '编辑导航节点'}</h1>
<p>节点：${requestScope.parentId}　类型：${requestScope.type}　编辑标记：${requestScope.deal}
  <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_findBSNavigationById.action?id=${requestScope.parentId}">节点信息</a></p>
<form method="post" action="${pageContext.request.contextPath}/twyth/bsNavigationAction_saveBSNavigation.action">
  <input type="hidden" name="parentId" value="${requestScope.parentId}">
  <input type="hidden" name="type" value="${requestScope.type}">
  <input type="hidden" name="deal" value="${requestScope.deal}">
  <p>名称 <input name="name"></p>
  <p>备注 <input name="remark"></p>
  <p>图标（gif/文件名） <input name="icon" value="gif/blank.gif">
    <a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getAllPicPage.action?confIcon=${requestScope.parentId}">选择图标</a></p>
  <p>权限数据 <textarea name="tableData"></textarea></p>
  <button type="submit">保存</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_businessNavigation.action">返回业务导航</a></p>
</body>
</html>
