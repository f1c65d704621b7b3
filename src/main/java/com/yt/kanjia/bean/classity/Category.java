/*
 * Two-level category node: a first-level name, code and count, holding a list of SecondCategory
 * children, with plain accessors over public fields.
 */
package com.yt.kanjia.bean.classity;

import java.util.List;

/**
 * 分类信息实体
 * 
 */
public class Category {

	public String firstClassName;
	public String firstClassNo;
	public int number;
	/**
	 * The setter stores the list as given without copying it, and it stays null until something
	 * assigns it.
	 */
	public List<SecondCategory> secondClassList;

	public String getFirstClassName() {
		return firstClassName;
	}

	public void setFirstClassName(String firstClassName) {
		this.firstClassName = firstClassName;
	}

	public String getFirstClassNo() {
		return firstClassNo;
	}

	public void setFirstClassNo(String firstClassNo) {
		this.firstClassNo = firstClassNo;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<SecondCategory> getSecondClassList() {
		return secondClassList;
	}

	public void setSecondClassList(List<SecondCategory> secondClassList) {
		this.secondClassList = secondClassList;
	}

}
