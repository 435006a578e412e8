<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>查询模块（平台）</title></head>
<body>
<h1>查询模块（平台）</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<form method="post" action="${pageContext.request.contextPath}/builder/queryAction_getQuery.action">
  数据 <input name="data">
  <button type="submit">读取模板</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/queryAction_getQuer.action">查询定义</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/queryAction_addQuer.action">新增查询</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/queryAction_editQuer.action">修改查询</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/builder/queryAction_saveQuery.action">
  序号 <input name="index"> ID <input name="id"> 名称 <input name="querName"> 数据 <input name="data">
  <button type="submit">保存查询</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/builder/queryAction_getScmod.action">模型（id、数据）</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/builder/queryAction_getDown.action">
  模板ID <input name="workid"> <button type="submit">下载模板</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/builder/queryAction_getUp.action">
  模板路径 <input name="path"> <button type="submit">上传模板</button>
</form>
</body>
</html>
