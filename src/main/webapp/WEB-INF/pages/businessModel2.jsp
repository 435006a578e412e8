<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务模型（平台）</title></head>
<body>
<h1>业务模型（平台）</h1>
<p><a href="twythMenuAction_home.action">返回主页</a>
  <a href="${pageContext.request.contextPath}/builder/businessModelAction_getBusiList.action">业务列表</a></p>
<form method="get" action="${pageContext.request.contextPath}/builder/businessModelAction_getBMTreeByCondition.action">
  所有者 <input name="owner"> <button type="submit">业务模型树</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/builder/businessModelAction_getBusiClass.action">
  业务 <input name="data"> 类别ID <input name="classid"> <button type="submit">业务类别</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/builder/businessModelAction_getFormInfo.action">
  数据 <input name="data">
  <button type="submit">表单信息</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/businessModelAction_addClickObjTable.action">新增目录</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/businessModelAction_setClickObjTable.action">修改目录</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/businessModelAction_addRootObjTable.action">新增业务</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/businessModelAction_setRootObjTable.action">修改业务</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/businessModelAction_delRootObjTable.action">删除业务</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/businessModelAction_delListObjTable.action">删除目录</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/businessModelAction_delObjTable.action">删除对象</button>
</form>
</body>
</html>
