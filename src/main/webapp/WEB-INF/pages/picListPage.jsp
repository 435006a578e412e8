<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择图标</title></head>
<body>
<h1>选择图标</h1>
<p>当前配置项：${requestScope.confIcon}</p>
<p><a href="${pageContext.request.contextPath}/twyth/bsNavigationAction_getAllPic.action">全部图标</a>
  （例：<img src="${pageContext.request.contextPath}/gif/blank.gif" alt="blank.gif"> gif/blank.gif）</p>
<form method="post" action="${pageContext.request.contextPath}/twyth/bsNavigationAction_editIconOfMenu.action">
  导航节点ID <input name="paramId" value="${requestScope.confIcon}">
  图标（gif/文件名） <input name="paramIcon" value="gif/blank.gif">
  <button type="submit">设置图标</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_businessNavigation.action">返回业务导航</a></p>
</body>
</html>
