<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>表单编辑</title></head>
<body>
<h1>表单编辑</h1>
<p>图标：
  <a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_getAllPng.action">流程图标</a>
  <a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_getAllToolPng.action">工具图标</a>
  <a href="${pageContext.request.contextPath}/twyth/businessAuthorityAction_getAllPng100.action">表单图标</a></p>
<form method="get" action="${pageContext.request.contextPath}/twyth/flowAction_getForm.action">
  表单ID <input name="formid"> <button type="submit">读取表单</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/flowAction_getFormData.action">
  表单数据 <textarea name="data"></textarea>
  <button type="submit">表单内容</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/flowAction_saveForm.action">保存表单</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/flowAction_delForm.action">删除表单</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_getBusinessModel.action">返回业务模型</a></p>
</body>
</html>
