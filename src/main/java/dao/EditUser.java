/*
 * Mutable bean of seven String fields, each with a getter and a setter that store or return the
 * value unchanged with no checks, so null or empty values pass straight through.
 */
package dao;

public class EditUser {
	/**
	 * The fields have package access, so other classes in dao can read or write them directly and
	 * bypass the setters.
	 */
	String US_NAME;
	String US_CODE;
	String US_PWORD;
	String US_PHONE;
	String US_REMARK;
	String US_AUTH;
	String US_DATE;
	public String getUS_NAME() {
		return US_NAME;
	}
	public void setUS_NAME(String uS_NAME) {
		US_NAME = uS_NAME;
	}
	public String getUS_CODE() {
		return US_CODE;
	}
	public void setUS_CODE(String uS_CODE) {
		US_CODE = uS_CODE;
	}
	public String getUS_PWORD() {
		return US_PWORD;
	}
	public void setUS_PWORD(String uS_PWORD) {
		US_PWORD = uS_PWORD;
	}
	public String getUS_PHONE() {
		return US_PHONE;
	}
	public void setUS_PHONE(String uS_PHONE) {
		US_PHONE = uS_PHONE;
	}
	public String getUS_REMARK() {
		return US_REMARK;
	}
	public void setUS_REMARK(String uS_REMARK) {
		US_REMARK = uS_REMARK;
	}
	public String getUS_AUTH() {
		return US_AUTH;
	}
	public void setUS_AUTH(String uS_AUTH) {
		US_AUTH = uS_AUTH;
	}
	public String getUS_DATE() {
		return US_DATE;
	}
	public void setUS_DATE(String uS_DATE) {
		US_DATE = uS_DATE;
	}
	@Override
	public String toString() {
		// The string lists every field, US_PWORD included, sorted by name rather than in
		// declaration order.
		return "EditUser [US_AUTH=" + US_AUTH + ", US_CODE=" + US_CODE + ", US_DATE=" + US_DATE + ", US_NAME="
				+ US_NAME + ", US_PHONE=" + US_PHONE + ", US_PWORD=" + US_PWORD + ", US_REMARK=" + US_REMARK + "]";
	}
	
	
 

}
