/*
 * Serializable bean for one node of the business navigation tree, linked to its parent node's
 * ident through main. Besides name and order, it carries the operable type, a node class, an icon,
 * related data in power and a remark; BsNavigationService reads, saves and updates nodes as this
 * type.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

/**
 * 业务导航树节点
 */
public class Tree implements Serializable {
	private static final long serialVersionUID = 545363681616962640L;
	private Integer ident; // 节点标识
	private String name; // 节点名称
	private Integer main; // 父节点标识
	private Integer type; // 可操作的类型
	/**
	 * Node category, kept apart from type, which holds the operations allowed on the node.
	 */
	private Integer classes; // 节点类别
	private Integer order; // 排序
	private String icon; // 图标
	/**
	 * Related data held as free text; this class gives it no format.
	 */
	private String power; // 关联数据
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

	public Integer getClasses() {
		return classes;
	}

	public void setClasses(Integer classes) {
		this.classes = classes;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
