/*
 * Serializable bean for one business, holding its identifier, name and free-text remark; every
 * field starts null until set.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

/**
 * 业务
 */
public class Business implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 7674918311415852851L;
	private Integer ident; // 业务标识
	private String name; // 业务名称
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
