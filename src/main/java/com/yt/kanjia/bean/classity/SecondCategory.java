/*
 * Leaf entry of the category tree, stored in Category.secondClassList, with its own name, code and
 * count.
 */
package com.yt.kanjia.bean.classity;

/**
 * 二级分类信息
 * 
 */
public class SecondCategory {

	public String secondClassName;

	public String secondClassNo;

	/**
	 * Kept per child and separate from the parent Category's number, since nothing here sums them.
	 */
	public int number;

	public String getSecondClassName() {
		return secondClassName;
	}

	public void setSecondClassName(String secondClassName) {
		this.secondClassName = secondClassName;
	}

	public String getSecondClassNo() {
		return secondClassNo;
	}

	public void setSecondClassNo(String secondClassNo) {
		this.secondClassNo = secondClassNo;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
