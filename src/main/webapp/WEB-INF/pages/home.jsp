<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>主页</title></head>
<body>
<h1>主页</h1>
<ul>
  <li><a href="twythMenuAction_getAllUsers.action">用户管理</a></li>
  <li><a href="twythMenuAction_findAllOrganization.action">组织机构</a></li>
  <li><a href="twythMenuAction_getOrganById.action">组织机构详情</a></li>
  <li><a href="twythMenuAction_getBusinessModel.action">业务模型</a></li>
  <li><a href="twythMenuAction_findAllCounter.action">计数器管理</a></li>
  <li><a href="twythMenuAction_getDataDictionary.action">数据字典</a></li>
  <li><a href="twythMenuAction_getSysConfiguration.action">系统配置</a></li>
  <li><a href="twythMenuAction_getWorkDateEvent.action">工作日事件</a></li>
  <li><a href="twythMenuAction_businessNavigation.action">业务导航</a></li>
  <li><a href="${pageContext.request.contextPath}/builder/twythMenuAction_getBusinessModel2.action">业务模型（平台）</a></li>
  <li><a href="${pageContext.request.contextPath}/builder/twythMenuAction_getQueryModule.action">查询模块（平台）</a></li>
  <li><a href="${pageContext.request.contextPath}/builder/twythMenuAction_getServer.action">服务器配置（平台）</a></li>
</ul>
</body>
</html>
