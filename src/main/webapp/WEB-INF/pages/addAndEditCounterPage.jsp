<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增/修改计数器</title></head>
<body>
<h1>新增/修改计数器</h1>
<p><a href="${pageContext.request.contextPath}/twyth/counterAction_getCounterById.action?id=${param.id}">当前计数器</a></p>
<form method="post" action="${pageContext.request.contextPath}/twyth/counterAction_addCounter.action">
  <p>ID <input name="ident" value="${param.id}"></p>
  <p>当前值 <input name="value"></p>
  <p>步长 <input name="step"></p>
  <p>规则 <input name="rule"></p>
  <p>备注 <input name="remark"></p>
  <button type="submit">新增</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/counterAction_updatePCounter.action">修改</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_findAllCounter.action">返回计数器管理</a></p>
</body>
</html>
