/*
 * Serializable holder for one dictionary entry, with getters and setters and no logic of its own.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

public class DataDictionary implements Serializable{
	/**
	 * A fixed serialVersionUID keeps streams written earlier readable after recompiling. Changing
	 * it makes those streams fail to deserialize.
	 */
	private static final long serialVersionUID = 2121136165088673047L;
	/**
	 * The Integer fields are boxed, so each stays null until set rather than defaulting to 0.
	 */
	private Integer oid;
	private Integer clas;
	private Integer main;
	private String value;
	private String remark;
	private Integer order;
	private String keyNo;
	private String keyNo1;
	private Integer owner;
	
	public Integer getOid() {
		return oid;
	}
	public void setOid(Integer oid) {
		this.oid = oid;
	}
	
	public Integer getClas() {
		return clas;
	}
	public void setClas(Integer clas) {
		this.clas = clas;
	}
	public Integer getMain() {
		return main;
	}
	public void setMain(Integer main) {
		this.main = main;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getOrder() {
		return order;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public String getKeyNo() {
		return keyNo;
	}
	public void setKeyNo(String keyNo) {
		this.keyNo = keyNo;
	}
	public String getKeyNo1() {
		return keyNo1;
	}
	public void setKeyNo1(String keyNo1) {
		this.keyNo1 = keyNo1;
	}
	public Integer getOwner() {
		return owner;
	}
	public void setOwner(Integer owner) {
		this.owner = owner;
	}
	/**
	 * This accessor is static and only returns the constant, so it is not an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
