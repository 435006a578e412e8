/*
 * Serializable bean for one organization unit with identifier, name, parent identifier, type,
 * short name, sort order and remark. Each unit links to its parent unit's ident through main,
 * which lets callers arrange units as a tree.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

/**
 * 组织机构
 */
public class Organization implements Serializable {
	private static final long serialVersionUID = 3741603982383516983L;
	private Integer ident; // 机构标识
	private String name; // 机构名称
	/**
	 * Ident of the parent unit; boxed, so it may be null.
	 */
	private Integer main; // 上级机构标识
	private Integer type; // 机构类型
	private String slug; // 机构简称
	/**
	 * Position among sibling units.
	 */
	private Integer order; // 排序
	private String remark; // 说明

	public Integer getIdent() {
		return ident;
	}

	public void setIdent(Integer ident) {
		this.ident = ident;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getMain() {
		return main;
	}

	public void setMain(Integer main) {
		this.main = main;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
