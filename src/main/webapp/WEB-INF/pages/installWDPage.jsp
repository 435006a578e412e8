<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>年度工作计划</title></head>
<body>
<h1>年度工作计划</h1>
<form method="get" action="${pageContext.request.contextPath}/twyth/workDayAction_isInitTheWorkDay.action">
  年份 <input name="year"> <button type="submit">是否已初始化</button>
  <button type="submit" formmethod="post" formaction="${pageContext.request.contextPath}/twyth/workDayAction_clearTheYearWDPlan.action">清除该年计划</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/workDayAction_dealTheYearWDPlan.action">
  <p>年份 <input name="year"></p>
  <p>工作日（星期） <input name="weekday"></p>
  <p>工作时间 <input name="worktime"></p>
  <p>月份 <input name="month"></p>
  <button type="submit">生成计划</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_getWorkDateEvent.action">返回工作日事件</a></p>
</body>
</html>
