/*
 * Role row with a string id and name, plus ident, which is "1" when the user holds this role.
 */
package dao;

/**
 * 角色（OA2_ROLE）
 */
public class Role {
	String id;// 角色编号 SR_IDENT
	String text;// 角色名称 SR_NAME
	String ident;// 用户拥有该角色时为"1"

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIdent() {
		return ident;
	}

	public void setIdent(String ident) {
		this.ident = ident;
	}
}
