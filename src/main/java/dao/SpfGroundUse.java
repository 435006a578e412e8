/*
 * Carries one record's area, use code and certificate string as the field comments label them, set
 * through either the constructor or the setters.
 */
package dao;

public class SpfGroundUse {

	// 面积
	float luparea;
	
	// 用途
	int regtype;
	
	// 权证号
	String busdata;

	public SpfGroundUse(){
		
	}
	
	public SpfGroundUse(float luparea,int regtype,String busdata){
		this.luparea=luparea;
		this.regtype=regtype;
		this.busdata=busdata;
	}
	
	public float getLuparea() {
		return luparea;
	}

	public void setLuparea(float luparea) {
		this.luparea = luparea;
	}

	public int getRegtype() {
		return regtype;
	}

	public void setRegtype(int regtype) {
		this.regtype = regtype;
	}

	public String getBusdata() {
		return busdata;
	}

	public void setBusdata(String busdata) {
		this.busdata = busdata;
	}

	@Override
	public String toString() {
		return "SpfGroundUse [busdata=" + busdata + ", luparea=" + luparea + ", regtype=" + regtype + "]";
	}
}
