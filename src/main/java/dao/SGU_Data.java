/*
 * Pairs the int zs with a float area, and the no-argument constructor leaves both at 0.
 */
package dao;

public class SGU_Data {

	int zs;
	float area;

	public SGU_Data(){

	}

	public SGU_Data(int zs,float area){
		this.zs=zs;
		this.area=area;
	}


	public int getZs() {
		return zs;
	}
	public void setZs(int zs) {
		this.zs = zs;
	}
	public float getArea() {
		return area;
	}
	public void setArea(float area) {
		this.area = area;
	}

	@Override
	public String toString() {
		return "SGU_Data [area=" + area + ", zs=" + zs + "]";
	}

}
