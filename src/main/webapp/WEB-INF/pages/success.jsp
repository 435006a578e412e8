<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>操作成功</title></head>
<body>
<h1>操作成功</h1>
<p>操作已成功完成。</p>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
</body>
</html>
