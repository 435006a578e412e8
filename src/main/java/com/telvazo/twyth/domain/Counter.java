/*
 * Serializable bean that describes a sequence counter by its identifier, current value, step, rule
 * code and remark.
 */
package com.telvazo.twyth.domain;

import java.io.Serializable;

/**
 * 流水计数器
 */
public class Counter implements Serializable {
	private static final long serialVersionUID = 8490539026135319669L;
	private Integer ident; // 计数器标识
	/**
	 * Current value of the sequence; nothing in this class advances it.
	 */
	private Integer value; // 当前值
	/**
	 * The step is only stored here; adding it to value happens outside this class.
	 */
	private Integer step; // 步长
	private Integer rule; // 规则
	private String remark; // 说明

	public Integer getIdent() {
		return ident;
	}

	public void setIdent(Integer ident) {
		this.ident = ident;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public Integer getStep() {
		return step;
	}

	public void setStep(Integer step) {
		this.step = step;
	}

	public Integer getRule() {
		return rule;
	}

	public void setRule(Integer rule) {
		this.rule = rule;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
