<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>计数器管理</title></head>
<body>
<h1>计数器管理</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<ul>
  <li><a href="${pageContext.request.contextPath}/twyth/counterAction_getAllCounter.action?IN=">全部计数器</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/counterAction_addAndEditCounterPage.action">新增/修改计数器</a></li>
</ul>
<form method="get" action="${pageContext.request.contextPath}/twyth/counterAction_getCounterById.action">
  计数器ID <input name="id"> <button type="submit">查询</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/counterAction_delCounter.action">
  计数器ID（逗号分隔） <input name="ids"> <button type="submit">删除</button>
</form>
</body>
</html>
