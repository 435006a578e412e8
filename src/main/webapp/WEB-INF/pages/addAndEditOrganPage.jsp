<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增/编辑机构</title></head>
<body>
<h1>${empty requestScope.CId ? '新增机构' : '编辑机构'}</h1>
<p>上级机构：${requestScope.parentId}　当前机构：${requestScope.CId}
  <a href="${pageContext.request.contextPath}/twyth/organizationAction_findOrganizationById.action?CId=${requestScope.CId}">当前机构信息</a></p>
<form method="post" action="${pageContext.request.contextPath}/twyth/organizationAction_${empty requestScope.CId ? 'saveOrgan' : 'updateOrganizeById'}.action">
  <p>机构ID <input name="txtIdent" value="${requestScope.CId}">
    （新增时见 <a href="${pageContext.request.contextPath}/twyth/organizationAction_getTheMaxOId.action">最大机构ID</a>）</p>
  <p>上级/主管机构ID <input name="ddlDepart_val" value="${empty requestScope.parentId ? 0 : requestScope.parentId}"></p>
  <p>名称 <input name="txtName"></p>
  <p>简称 <input name="txtSlug"></p>
  <p>类型 <input name="departType_val"></p>
  <p>备注 <textarea name="textRemark"></textarea></p>
  <button type="submit">保存</button>
</form>
<p><a href="${pageContext.request.contextPath}/twyth/twythMenuAction_findAllOrganization.action">返回组织机构</a></p>
</body>
</html>
