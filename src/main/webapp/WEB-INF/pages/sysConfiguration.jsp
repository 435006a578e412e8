<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统配置</title></head>
<body>
<h1>系统配置</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<ul>
  <li><a href="twythMenuAction_findAllCounter.action">系统编号（计数器）</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/counterAction_getAllCounter.action?IN=">全部计数器</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/counterAction_addAndEditCounterPage.action">新增/修改计数器</a></li>
  <li><a href="twythMenuAction_getDataDictionary.action">数据字典</a></li>
  <li><a href="twythMenuAction_getWorkDateEvent.action">工作日事件</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/workDayAction_installWDPage.action">年度工作计划</a></li>
</ul>
</body>
</html>
