/*
 * Holds a type code that defaults to 1, a name, an image as a URL string or an int id, and a
 * count.
 */
package com.yt.kanjia.bean.classity;

public class TypeBean {

	public int type = 1;

	public String typeName;

	public String imageUrl;

	public int imageId;

	/** 本分类数量  */
	public int countMsg;

}
