<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增/编辑字典</title></head>
<body>
<h1>${empty requestScope.id ? '新增字典' : '编辑字典'}</h1>
<p>字典ID：${requestScope.id}　值：${requestScope.value}</p>
<form method="post" action="${pageContext.request.contextPath}/twyth/dataDictionaryAction_saveDictionary.action">
  <p>字典ID <input name="oid" value="${requestScope.id}"></p>
  <p>值 <input name="value" value="${requestScope.value}"></p>
  <p>类别 <input name="clas"></p>
  <p>上级ID <input name="main" value="${param.main}"></p>
  <p>上级ID（字典已存在时以此为准） <input name="Main" value="${param.main}"></p>
  <p>备注 <input name="remark"></p>
  <button type="submit">保存</button>
  <button type="submit" formaction="${pageContext.request.contextPath}/twyth/dataDictionaryAction_updateDic.action">只改值</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_getDataDictionary.action">返回数据字典</a></p>
</body>
</html>
