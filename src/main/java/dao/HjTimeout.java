/*
 * Holds one timed-out step record as five strings, filled either field by field through the
 * setters or all at once through the five-argument constructor.
 */
package dao;

public class HjTimeout {
	
	String slbh;//申请编号
	String qlrname;//权利人
	String hjname;//环节名称
	String blrname;//办理人
	/**
	 * The value is kept as text, and nothing here parses it or fixes a unit.
	 */
	String cssc;//超时时长
	
	public HjTimeout() {
		super();
	}
	/**
	 * The arguments follow the field declaration order, and because all five are String, swapping
	 * two of them still compiles.
	 */
	public HjTimeout(String slbh, String qlrname, String hjname, String blrname, String cssc) {
		super();
		this.slbh = slbh;
		this.qlrname = qlrname;
		this.hjname = hjname;
		this.blrname = blrname;
		this.cssc = cssc;
	}
	public String getSlbh() {
		return slbh;
	}
	public void setSlbh(String slbh) {
		this.slbh = slbh;
	}
	public String getQlrname() {
		return qlrname;
	}
	public void setQlrname(String qlrname) {
		this.qlrname = qlrname;
	}
	public String getHjname() {
		return hjname;
	}
	public void setHjname(String hjname) {
		this.hjname = hjname;
	}
	public String getBlrname() {
		return blrname;
	}
	public void setBlrname(String blrname) {
		this.blrname = blrname;
	}
	public String getCssc() {
		return cssc;
	}
	public void setCssc(String cssc) {
		this.cssc = cssc;
	}
	@Override
	public String toString() {
		return "HjTimeout [blrname=" + blrname + ", cssc=" + cssc + ", hjname=" + hjname + ", qlrname=" + qlrname
				+ ", slbh=" + slbh + "]";
	}
	
	
	
	
	

}
