/*
 * Serializable bean holding 18 fields of mixed types: Integers, Dates, Strings, a char and a byte
 * array. It has only getters and setters and no logic, so any meaning of the fields comes from the
 * code that fills them.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;
import java.util.Date;

public class Finst implements Serializable {

	private static final long serialVersionUID = -6522947462744884833L;
	private char inst;
	private Integer owner;
	private Integer talert;
	private Date etime;
	private Integer state;
	private Integer flow;
	/**
	 * The field is named in upper case. In setTDELAY the parameter tDELAY differs only in case, so
	 * the plain assignment there still targets the field.
	 */
	private Integer TDELAY;
	/**
	 * getData and setData pass the array itself, not a copy, so a change to the array made outside
	 * this object shows up in the stored data.
	 */
	private byte[] data;
	private Date stime;
	private Integer ttran;
	private Integer turge;
	private String users;
	private Integer flowv;
	private Date ttime;
	/**
	 * The Date fields are also stored and returned as the same mutable objects.
	 */
	private Date utime;
	private Date atime;
	private String forms;
	private Integer type;

	public char getInst() {
		return inst;
	}

	public void setInst(char inst) {
		this.inst = inst;
	}

	public Integer getOwner() {
		return owner;
	}

	public void setOwner(Integer owner) {
		this.owner = owner;
	}

	public Integer getTalert() {
		return talert;
	}

	public void setTalert(Integer talert) {
		this.talert = talert;
	}

	public Date getEtime() {
		return etime;
	}

	public void setEtime(Date etime) {
		this.etime = etime;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getFlow() {
		return flow;
	}

	public void setFlow(Integer flow) {
		this.flow = flow;
	}

	public Integer getTDELAY() {
		return TDELAY;
	}

	public void setTDELAY(Integer tDELAY) {
		TDELAY = tDELAY;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public Date getStime() {
		return stime;
	}

	public void setStime(Date stime) {
		this.stime = stime;
	}

	public Integer getTtran() {
		return ttran;
	}

	public void setTtran(Integer ttran) {
		this.ttran = ttran;
	}

	public Integer getTurge() {
		return turge;
	}

	public void setTurge(Integer turge) {
		this.turge = turge;
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	public Integer getFlowv() {
		return flowv;
	}

	public void setFlowv(Integer flowv) {
		this.flowv = flowv;
	}

	public Date getTtime() {
		return ttime;
	}

	public void setTtime(Date ttime) {
		this.ttime = ttime;
	}

	public Date getUtime() {
		return utime;
	}

	public void setUtime(Date utime) {
		this.utime = utime;
	}

	public Date getAtime() {
		return atime;
	}

	public void setAtime(Date atime) {
		this.atime = atime;
	}

	public String getForms() {
		return forms;
	}

	public void setForms(String forms) {
		this.forms = forms;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
