/*
 * Serializable bean describing one bank certificate entry, with is_default kept as an int flag
 * rather than a boolean.
 */
package com.yt.kanjia.bean.classity;

import java.io.Serializable;

public class BankInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String certificate_name;
	public String certificate_no;
	public int is_default;
	public String certificate_type;
	public String bank_name;
	public String certificate_id;

}
