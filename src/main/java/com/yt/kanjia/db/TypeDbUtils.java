/*
 * Holds fixed, hard-coded filter menus as in-memory lists behind one shared instance. These are
 * flat SecondCategory lists for two groups and for sort options, and two-level Category lists,
 * each with a secondClassList, for the car, decoration, housing and furniture menus. Each public
 * getter asks ListUtils whether its list is empty and, if so, runs the matching init method to
 * append entries, then returns that same list object. The number field is a code grouped by
 * hundreds per menu, so a code is read together with the list it came from. Nothing is read from a
 * database; every value comes from the init methods.
 */
package com.yt.kanjia.db;

import com.yt.kanjia.bean.classity.Category;
import com.yt.kanjia.bean.classity.SecondCategory;
import com.yt.kanjia.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeDbUtils {

	/**
	 * Created on the first getInstance call and then kept; there is no reset.
	 */
	private static TypeDbUtils instant;
	/**
	 * Each list starts empty and stays empty until its getter first runs the matching init method.
	 */
	private List<SecondCategory> types_kys = new ArrayList<SecondCategory>();
	private List<SecondCategory> types_kdq = new ArrayList<SecondCategory>();

	/**
	 * Two-level lists: each Category here groups SecondCategory items in its secondClassList.
	 */
	private List<Category> types_kqc = new ArrayList<Category>();
	private List<Category> types_kzx = new ArrayList<Category>();
	private List<Category> types_klf = new ArrayList<Category>();
	private List<Category> types_kjq = new ArrayList<Category>();

	/**
	 * Sort options use codes 1 to 3, not the hundreds-based codes of the other menus.
	 */
	private List<SecondCategory> types_sort = new ArrayList<SecondCategory>();

	/**
	 * 
	 * 单例模式
	 * 
	 * @return TypeDbUtils
	 */
	public static TypeDbUtils getInstance() {
		// The first call builds the instance with all seven lists empty; later calls return that
		// same object.
		if (instant == null)
			instant = new TypeDbUtils();
		return instant;
	}

	/**
	 * Returns the live list itself rather than a copy, so any change a caller makes is seen by
	 * every later caller.
	 */
	public List<SecondCategory> getTypesKys() {
		if (ListUtils.isEmpty(types_kys))
			initKysTypes();
		return types_kys;
	}

	/**
	 * Yields five flat entries coded 601 to 605.
	 */
	public List<SecondCategory> getTypesKdq() {
		if (ListUtils.isEmpty(types_kdq))
			initKdqTypes();
		return types_kdq;
	}

	/**
	 * Yields three entries coded 1, 2 and 3 in that order.
	 */
	public List<SecondCategory> getTypesSort() {
		if (ListUtils.isEmpty(types_sort))
			initTypesSort();
		return types_sort;
	}

	/**
	 * Reads types_kqc, filled by initKcarTypes, which gives two groups coded 201 to 209 and 210 to
	 * 214.
	 */
	public List<Category> getTypesCars() {
		if (ListUtils.isEmpty(types_kqc))
			initKcarTypes();
		return types_kqc;
	}

	/**
	 * Gives two groups coded 401 to 405 and 406 to 414.
	 */
	public List<Category> getTypesKzx() {
		if (ListUtils.isEmpty(types_kzx))
			initKzxTypes();
		return types_kzx;
	}

	/**
	 * Gives two groups coded 301 to 307 and 308 to 313.
	 */
	public List<Category> getTypesKlf() {
		if (ListUtils.isEmpty(types_klf))
			initKlfTypes();
		return types_klf;
	}

	/**
	 * Gives two groups coded 401 to 405 and 406 to 411, the same numbers as the decoration menu
	 * from getTypesKzx, so a code alone does not tell which menu it came from.
	 */
	public List<Category> getTypesKjq() {
		if (ListUtils.isEmpty(types_kjq))
			initKJqTypes();
		return types_kjq;
	}

	/**
	 * 排序
	 * 
	 */
	private void initTypesSort() {
		// Entries are appended in display order, and list position matches the code: position 0
		// holds number 1 and position 2 holds number 3.
		SecondCategory second_categor = new SecondCategory();
		second_categor.secondClassName = "好评优先";
		second_categor.number = 1;
		types_sort.add(second_categor);
		SecondCategory second_categor1 = new SecondCategory();
		second_categor1.secondClassName = "离我最近";
		second_categor1.number = 2;
		types_sort.add(second_categor1);
		SecondCategory second_categor2 = new SecondCategory();
		second_categor2.secondClassName = "人气最高";
		second_categor2.number = 3;
		types_sort.add(second_categor2);
	}

	/**
	 * 康疗养
	 * 
	 */
	private void initKysTypes() {
		// Appends three flat entries coded 101, 102 and 103; secondClassNo is left unset here,
		// unlike most two-level menus.
		SecondCategory second_categor = new SecondCategory();
		second_categor.secondClassName = "整形整容";
		second_categor.number = 101;
		types_kys.add(second_categor);
		SecondCategory second_categor1 = new SecondCategory();
		second_categor1.secondClassName = "针灸推拿";
		second_categor1.number = 102;
		types_kys.add(second_categor1);
		SecondCategory second_categor2 = new SecondCategory();
		second_categor2.secondClassName = "健身SPA";
		second_categor2.number = 103;
		types_kys.add(second_categor2);
	}

	/**
	 * 康电器
	 * 
	 */
	private void initKdqTypes() {

		// Five flat entries coded 601 to 605, also without secondClassNo.
		SecondCategory second_categor = new SecondCategory();
		second_categor.secondClassName = "智能家居";
		second_categor.number = 601;
		types_kdq.add(second_categor);
		SecondCategory second_categor1 = new SecondCategory();
		second_categor1.secondClassName = "厨卫电器";
		second_categor1.number = 602;
		types_kdq.add(second_categor1);
		SecondCategory second_categor2 = new SecondCategory();
		second_categor2.secondClassName = "数码影音";
		second_categor2.number = 603;
		types_kdq.add(second_categor2);
		SecondCategory second_categor3 = new SecondCategory();
		second_categor3.secondClassName = "生活电器";
		second_categor3.number = 604;
		types_kdq.add(second_categor3);
		SecondCategory second_categor4 = new SecondCategory();
		second_categor4.secondClassName = "其他产品";
		second_categor4.number = 605;
		types_kdq.add(second_categor4);
	}

	/**
	 * 康家俱
	 * 
	 */
	private void initKJqTypes() {
		// Builds two groups, each with its own child list; firstClassNo stays unset on both groups
		// in this menu.
		Category categor = new Category();
		categor.firstClassName = "材质";
		// A fresh ArrayList for each group, so the two groups never share children.
		List<SecondCategory> secondClassList = new ArrayList<SecondCategory>();
		SecondCategory second_categor = new SecondCategory();
		second_categor.secondClassName = "红木";
		// secondClassNo repeats number as a string, "401" beside 401, and the two are kept equal
		// in every entry of this menu.
		second_categor.secondClassNo = "401";
		second_categor.number = 401;
		secondClassList.add(second_categor);
		SecondCategory second_categor1 = new SecondCategory();
		second_categor1.secondClassName = "实木";
		second_categor1.secondClassNo = "402";
		second_categor1.number = 402;
		secondClassList.add(second_categor1);
		SecondCategory second_categor2 = new SecondCategory();
		second_categor2.secondClassName = "布艺";
		second_categor2.secondClassNo = "403";
		second_categor2.number = 403;
		secondClassList.add(second_categor2);
		SecondCategory second_categor3 = new SecondCategory();
		second_categor3.secondClassName = "真皮";
		second_categor3.secondClassNo = "404";
		second_categor3.number = 404;
		secondClassList.add(second_categor3);
		SecondCategory second_categor4 = new SecondCategory();
		second_categor4.secondClassName = "其他";
		second_categor4.secondClassNo = "405";
		second_categor4.number = 405;
		secondClassList.add(second_categor4);
		// The child list is attached after all children are added, then the group is appended, so
		// the material group comes first in types_kjq and the style group second.
		categor.secondClassList = secondClassList;
		types_kjq.add(categor);

		Category categor1 = new Category();
		categor1.firstClassName = "风格";
		// Codes continue from the first group, so this group starts at 406 rather than 401.
		List<SecondCategory> childs = new ArrayList<SecondCategory>();
		SecondCategory second_categor5 = new SecondCategory();
		second_categor5.secondClassName = "田园";
		second_categor5.secondClassNo = "406";
		second_categor5.number = 406;
		childs.add(second_categor5);
		SecondCategory second_categor6 = new SecondCategory();
		second_categor6.secondClassName = "中式";
		second_categor6.secondClassNo = "407";
		second_categor6.number = 407;
		childs.add(second_categor6);
		SecondCategory second_categor7 = new SecondCategory();
		second_categor7.secondClassName = "欧式";
		second_categor7.secondClassNo = "408";
		second_categor7.number = 408;
		childs.add(second_categor7);
		SecondCategory second_categor8 = new SecondCategory();
		second_categor8.secondClassName = "日式";
		second_categor8.secondClassNo = "409";
		second_categor8.number = 409;
		childs.add(second_categor8);
		SecondCategory second_categor9 = new SecondCategory();
		second_categor9.secondClassName = "现代";
		second_categor9.secondClassNo = "410";
		second_categor9.number = 410;
		childs.add(second_categor9);
		SecondCategory second_categor10 = new SecondCategory();
		second_categor10.secondClassName = "其他";
		second_categor10.secondClassNo = "411";
		second_categor10.number = 411;
		childs.add(second_categor10);
		categor1.secondClassList = childs;
		types_kjq.add(categor1);
	}

	/**
	 * 康装修
	 * 
	 */
	private void initKzxTypes() {
		Category categor = new Category();
		categor.firstClassName = "装修公司";
		// Only this first group gets firstClassNo "101"; the second group below leaves it unset.
		categor.firstClassNo = "101";
		List<SecondCategory> secondClassList = new ArrayList<SecondCategory>();
		SecondCategory second_categor = new SecondCategory();
		second_categor.secondClassName = "口碑优先";
		second_categor.secondClassNo = "401";
		second_categor.number = 401;
		secondClassList.add(second_categor);
		SecondCategory second_categor1 = new SecondCategory();
		second_categor1.secondClassName = "品牌优先";
		second_categor1.secondClassNo = "402";
		second_categor1.number = 402;
		secondClassList.add(second_categor1);
		SecondCategory second_categor2 = new SecondCategory();
		second_categor2.secondClassName = "规模优先";
		second_categor2.secondClassNo = "403";
		second_categor2.number = 403;
		secondClassList.add(second_categor2);
		SecondCategory second_categor3 = new SecondCategory();
		second_categor3.secondClassName = "设计优先";
		second_categor3.secondClassNo = "404";
		second_categor3.number = 404;
		secondClassList.add(second_categor3);
		SecondCategory second_categor4 = new SecondCategory();
		second_categor4.secondClassName = "施工优先";
		second_categor4.secondClassNo = "405";
		second_categor4.number = 405;
		secondClassList.add(second_categor4);
		categor.secondClassList = secondClassList;
		types_kzx.add(categor);

		// Nine entries coded 406 to 414, continuing from the first group's 401 to 405.
		Category categor1 = new Category();
		categor1.firstClassName = "装修建材";
		List<SecondCategory> childs = new ArrayList<SecondCategory>();
		SecondCategory second_categor5 = new SecondCategory();
		second_categor5.secondClassName = "墙地系列";
		second_categor5.secondClassNo = "406";
		second_categor5.number = 406;
		childs.add(second_categor5);
		SecondCategory second_categor6 = new SecondCategory();
		second_categor6.secondClassName = "厨房系列";
		second_categor6.secondClassNo = "407";
		second_categor6.number = 407;
		childs.add(second_categor6);
		SecondCategory second_categor7 = new SecondCategory();
		second_categor7.secondClassName = "卫浴系列";
		second_categor7.secondClassNo = "408";
		second_categor7.number = 408;
		childs.add(second_categor7);
		SecondCategory second_categor8 = new SecondCategory();
		second_categor8.secondClassName = "整木定制";
		second_categor8.secondClassNo = "409";
		second_categor8.number = 409;
		childs.add(second_categor8);
		SecondCategory second_categor9 = new SecondCategory();
		second_categor9.secondClassName = "墙面材料";
		second_categor9.secondClassNo = "410";
		second_categor9.number = 410;
		childs.add(second_categor9);
		SecondCategory second_categor10 = new SecondCategory();
		second_categor10.secondClassName = "智能系列";
		second_categor10.secondClassNo = "411";
		second_categor10.number = 411;
		childs.add(second_categor10);
		SecondCategory second_categor11 = new SecondCategory();
		second_categor11.secondClassName = "灯饰吊顶";
		second_categor11.secondClassNo = "412";
		second_categor11.number = 412;
		childs.add(second_categor11);
		SecondCategory second_categor12 = new SecondCategory();
		second_categor12.secondClassName = "五金配件";
		second_categor12.secondClassNo = "413";
		second_categor12.number = 413;
		childs.add(second_categor12);
		SecondCategory second_categor13 = new SecondCategory();
		second_categor13.secondClassName = "其他";
		second_categor13.secondClassNo = "414";
		second_categor13.number = 414;
		childs.add(second_categor13);
		categor1.secondClassList = childs;
		types_kzx.add(categor1);
	}

	/**
	 * 康楼房
	 * 
	 */
	private void initKlfTypes() {
		Category categor = new Category();
		categor.firstClassName = "户型";
		// firstClassNo "101" again, set on the first group only; it is the same value the
		// decoration menu uses.
		categor.firstClassNo = "101";
		List<SecondCategory> secondClassList = new ArrayList<SecondCategory>();
		SecondCategory second_categor = new SecondCategory();
		second_categor.secondClassName = "一居";
		second_categor.secondClassNo = "301";
		second_categor.number = 301;
		secondClassList.add(second_categor);
		SecondCategory second_categor1 = new SecondCategory();
		second_categor1.secondClassName = "二居";
		second_categor1.secondClassNo = "302";
		second_categor1.number = 302;
		secondClassList.add(second_categor1);
		SecondCategory second_categor2 = new SecondCategory();
		second_categor2.secondClassName = "三居";
		second_categor2.secondClassNo = "303";
		second_categor2.number = 303;
		secondClassList.add(second_categor2);
		SecondCategory second_categor3 = new SecondCategory();
		second_categor3.secondClassName = "四居";
		second_categor3.secondClassNo = "304";
		second_categor3.number = 304;
		secondClassList.add(second_categor3);
		SecondCategory second_categor4 = new SecondCategory();
		second_categor4.secondClassName = "复式";
		second_categor4.secondClassNo = "305";
		second_categor4.number = 305;
		secondClassList.add(second_categor4);
		SecondCategory second_categor5 = new SecondCategory();
		second_categor5.secondClassName = "公寓";
		second_categor5.secondClassNo = "306";
		second_categor5.number = 306;
		secondClassList.add(second_categor5);
		SecondCategory second_categor6 = new SecondCategory();
		second_categor6.secondClassName = "别墅";
		second_categor6.secondClassNo = "307";
		second_categor6.number = 307;
		secondClassList.add(second_categor6);
		categor.secondClassList = secondClassList;
		types_klf.add(categor);

		// Area buckets coded 308 to 313, from under 60㎡ up to over 150㎡, in ascending size order.
		Category categor1 = new Category();
		categor1.firstClassName = "面积";
		List<SecondCategory> childs = new ArrayList<SecondCategory>();
		SecondCategory second_categor7 = new SecondCategory();
		second_categor7.secondClassName = "60㎡以下";
		second_categor7.secondClassNo = "308";
		second_categor7.number = 308;
		childs.add(second_categor7);
		SecondCategory second_categor8 = new SecondCategory();
		second_categor8.secondClassName = "60-80㎡";
		second_categor8.secondClassNo = "309";
		second_categor8.number = 309;
		childs.add(second_categor8);
		SecondCategory second_categor9 = new SecondCategory();
		second_categor9.secondClassName = "80-100㎡";
		second_categor9.secondClassNo = "310";
		second_categor9.number = 310;
		childs.add(second_categor9);
		SecondCategory second_categor10 = new SecondCategory();
		second_categor10.secondClassName = "100-120㎡";
		second_categor10.secondClassNo = "311";
		second_categor10.number = 311;
		childs.add(second_categor10);
		SecondCategory second_categor11 = new SecondCategory();
		second_categor11.secondClassName = "120-150㎡";
		second_categor11.secondClassNo = "312";
		second_categor11.number = 312;
		childs.add(second_categor11);
		SecondCategory second_categor12 = new SecondCategory();
		second_categor12.secondClassName = "150㎡以上";
		second_categor12.secondClassNo = "313";
		second_categor12.number = 313;
		childs.add(second_categor12);
		categor1.secondClassList = childs;
		types_klf.add(categor1);
	}

	/**
	 * 康汽车
	 * 
	 */
	private void initKcarTypes() {
		// Car entries set only the name and number; secondClassNo stays unset in both groups, so
		// callers rely on number in this menu.
		Category categor = new Category();
		categor.firstClassName = "车型";
		List<SecondCategory> secondClassList = new ArrayList<SecondCategory>();
		SecondCategory second_categor = new SecondCategory();
		second_categor.secondClassName = "微型";
		second_categor.number = 201;
		secondClassList.add(second_categor);
		SecondCategory second_categor1 = new SecondCategory();
		second_categor1.secondClassName = "小居";
		second_categor1.number = 202;
		secondClassList.add(second_categor1);
		SecondCategory second_categor2 = new SecondCategory();
		second_categor2.secondClassName = "紧凑型";
		second_categor2.number = 203;
		secondClassList.add(second_categor2);
		SecondCategory second_categor3 = new SecondCategory();
		second_categor3.secondClassName = "中型";
		second_categor3.number = 204;
		secondClassList.add(second_categor3);
		SecondCategory second_categor4 = new SecondCategory();
		second_categor4.secondClassName = "中大型";
		second_categor4.number = 205;
		secondClassList.add(second_categor4);
		SecondCategory second_categor5 = new SecondCategory();
		second_categor5.secondClassName = "豪华型";
		second_categor5.number = 206;
		secondClassList.add(second_categor5);
		SecondCategory second_categor6 = new SecondCategory();
		second_categor6.secondClassName = "SUV";
		second_categor6.number = 207;
		secondClassList.add(second_categor6);
		SecondCategory second_categor7 = new SecondCategory();
		second_categor7.secondClassName = "MPV";
		second_categor7.number = 208;
		secondClassList.add(second_categor7);
		SecondCategory second_categor8 = new SecondCategory();
		second_categor8.secondClassName = "跑车";
		second_categor8.number = 209;
		secondClassList.add(second_categor8);
		categor.secondClassList = secondClassList;
		types_kqc.add(categor);

		// Price bands coded 210 to 214, continuing the 201 to 209 codes of the first group.
		Category categor1 = new Category();
		categor1.firstClassName = "价格";
		List<SecondCategory> childs = new ArrayList<SecondCategory>();
		SecondCategory second_categor9 = new SecondCategory();
		second_categor9.secondClassName = "5-10万";
		second_categor9.number = 210;
		childs.add(second_categor9);
		SecondCategory second_categor10 = new SecondCategory();
		second_categor10.secondClassName = "10-20万";
		second_categor10.number = 211;
		childs.add(second_categor10);
		SecondCategory second_categor11 = new SecondCategory();
		second_categor11.secondClassName = "20-40万";
		second_categor11.number = 212;
		childs.add(second_categor11);
		SecondCategory second_categor12 = new SecondCategory();
		second_categor12.secondClassName = "40-60万";
		second_categor12.number = 213;
		childs.add(second_categor12);
		SecondCategory second_categor13 = new SecondCategory();
		second_categor13.secondClassName = "60万以上";
		second_categor13.number = 214;
		childs.add(second_categor13);
		categor1.secondClassList = childs;
		types_kqc.add(categor1);

	}

}
