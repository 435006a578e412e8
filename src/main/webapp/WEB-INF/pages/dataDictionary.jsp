<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>数据字典</title></head>
<body>
<h1>数据字典</h1>
<p><a href="twythMenuAction_home.action">返回主页</a></p>
<form method="get" action="${pageContext.request.contextPath}/twyth/dataDictionaryAction_getAlldataDictionary.action">
  值 <input name="value"> <button type="submit">查询字典</button>
</form>
<form method="get" action="${pageContext.request.contextPath}/twyth/dataDictionaryAction_getTreedataDictionary.action">
  字典ID <input name="id"> <button type="submit">字典树</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/dataDictionaryAction_addAndEditDicPage.action">新增/编辑</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/dataDictionaryAction_updateDic.action">
  字典ID <input name="oid"> 新值 <input name="value"> <button type="submit">修改值</button>
</form>
<form method="post" action="${pageContext.request.contextPath}/twyth/dataDictionaryAction_delDictionary.action">
  字典ID <input name="oid"> <button type="submit">删除</button>
</form>
</body>
</html>
