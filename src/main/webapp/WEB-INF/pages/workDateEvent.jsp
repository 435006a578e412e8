<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>工作日事件</title></head>
<body>
<h1>工作日事件</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<ul>
  <li><a href="${pageContext.request.contextPath}/twyth/workDayAction_initTheWorkDay.action">全部工作日</a></li>
  <li><a href="${pageContext.request.contextPath}/twyth/workDayAction_installWDPage.action">年度工作计划</a></li>
</ul>
<form method="post" action="${pageContext.request.contextPath}/twyth/workDayAction_addWorkDay.action">
  日期（yyyy-MM-dd） <input name="date">
  上午（yyyy-MM-dd HH:mm） <input name="amStime">-<input name="amEtime">
  下午（yyyy-MM-dd HH:mm） <input name="pmStime">-<input name="pmEtime">
  <button type="submit">保存</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/workDayAction_editWorkDayById.action">修改</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/workDayAction_deleteWorkDayById.action">
  工作日ID <input name="id"> <button type="submit">删除</button>
</form>
</body>
</html>
