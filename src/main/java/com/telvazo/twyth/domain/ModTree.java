/*
 * Serializable module node holding its own identifier, a parent identifier, a main flag, a remark
 * and a name. It has no logic.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

/**
 * 模块对象
 */
public class ModTree implements Serializable{
	private static final long serialVersionUID = 8809266781837485836L;
	private Integer ident;//模块标识
	private Integer mIdent;//模块父级标识
	private Integer main;//是否是主模块
	private String remark;//说明
	private String name;//模块名称
	public Integer getIdent() {
		return ident;
	}
	public void setIdent(Integer ident) {
		this.ident = ident;
	}
	/**
	 * Because the accessors are getmIdent and setmIdent, bean introspection names the property
	 * "mIdent". Renaming them changes the name that mappings or expressions must use.
	 */
	public Integer getmIdent() {
		return mIdent;
	}
	public void setmIdent(Integer mIdent) {
		this.mIdent = mIdent;
	}
	public Integer getMain() {
		return main;
	}
	public void setMain(Integer main) {
		this.main = main;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
