/*
 * Bean of five String fields with plain getters and setters. Unlike EditUser, it has US_IDENT and
 * US_STATE and has no US_PWORD, US_PHONE, US_REMARK or US_AUTH.
 */
package dao;

public class User {
	/**
	 * US_IDENT is held as a String, not a number.
	 */
	String US_IDENT;
	String US_DATE;
	String US_NAME;
	String US_CODE;
	String US_STATE;
	public String getUS_IDENT() {
		return US_IDENT;
	}
	public void setUS_IDENT(String uS_IDENT) {
		US_IDENT = uS_IDENT;
	}
	public String getUS_DATE() {
		return US_DATE;
	}
	public void setUS_DATE(String uS_DATE) {
		US_DATE = uS_DATE;
	}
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
	public String getUS_STATE() {
		return US_STATE;
	}
	public void setUS_STATE(String uS_STATE) {
		US_STATE = uS_STATE;
	}
	@Override
	public String toString() {
		return "User [US_CODE=" + US_CODE + ", US_DATE=" + US_DATE + ", US_IDENT=" + US_IDENT + ", US_NAME=" + US_NAME
				+ ", US_STATE=" + US_STATE + "]";
	}
	
}
