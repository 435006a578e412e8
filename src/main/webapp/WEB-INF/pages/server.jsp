<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>服务器配置（平台）</title></head>
<body>
<h1>服务器配置（平台）</h1>
<p><a href="twythMenuAction_home.action">返回主页</a>
  <a href="${pageContext.request.contextPath}/builder/serverAction_getService.action">读取服务器配置</a></p>
<form method="post" action="${pageContext.request.contextPath}/builder/serverAction_modifyService.action">
  配置数据 <textarea name="data"></textarea> <button type="submit">修改服务器配置</button>
</form>
</body>
</html>
