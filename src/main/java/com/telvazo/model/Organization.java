/*
 * Mutable holder for one organization row, carrying its number, its parent organization's number
 * and its name, set and read through plain accessors.
 */
package com.telvazo.model;

/**
 * 机构（OA2_ORGAN）
 */
public class Organization {
	private int id;// 机构编号 OG_IDENT
	private int main;// 上级机构编号 OG_MAIN
	private String name;// 机构名称 OG_NAME

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMain() {
		return main;
	}

	public void setMain(int main) {
		this.main = main;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
