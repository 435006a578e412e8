/*
 * Plain holder describing one column of an automatically handled table. It keeps the name, data
 * type, length, display name and key flag, with no validation.
 */
package com.telvazo.twyth.domain;

/**
 * 自动处理表列对象
 *
 */
public class DealTableCols {
	/**
	 * All numeric fields are primitives, so an unset value reads as 0. For isPriKey that means
	 * "not a key".
	 */
	private int id;//关联自动表的MK
	private String colName;//表列名称
	private int colStyle;//表列数据类型
	private int colLength;//表列长度
	private String colOName;//表列昵称--这是用户定义在页面上现实的名称
	private int isPriKey;//该列是否是主键，
								//不是主键，为0
								//是主键，为1
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
	}
	public int getColStyle() {
		return colStyle;
	}
	public void setColStyle(int colStyle) {
		this.colStyle = colStyle;
	}
	public int getColLength() {
		return colLength;
	}
	public void setColLength(int colLength) {
		this.colLength = colLength;
	}
	public String getColOName() {
		return colOName;
	}
	public void setColOName(String colOName) {
		this.colOName = colOName;
	}
	public int getIsPriKey() {
		return isPriKey;
	}
	public void setIsPriKey(int isPriKey) {
		// The setter accepts any int and does not enforce the 0/1 rule given in the field comment.
		this.isPriKey = isPriKey;
	}
	
}
