/*
 * Holds the app's shared constants: key names for stored values, server base addresses, message
 * and action codes, payment type codes, share texts and the text encoding. Fields marked final are
 * fixed when compiled, while OS, MODEL, OSVER, DOMAIN, DOMAIN1, SWVER_CODE, RAN and the flag_
 * fields are plain statics that any code may reassign for the whole process. MODEL and OSVER are
 * read from android.os.Build once, when the class is first initialized.
 */
package com.yt.kanjia.common.constants;

import android.os.Build;

/**
 * 
 * 
 * 常用的常量
 */
public class Constant {
	
	/**  设备ID   */
	public static final String DEVICEID = "deviceID";

	/**  账号   */
	public static final String ACCOUNT = "phone";
	
	/**  密码*/
	public static final String PASS = "pass";
	
	/**
	 * These are key names rather than stored values, so a writer and a reader of the same entry
	 * must use the identical string.
	 */
	public static final String ACCOUNT_ID = "account_id";
	public static final String ACCOUNT_MSG = "account_msg";
	public static final String USER_NAME = "user_name";
	public static final String RSA_KEY = "rsa_key";
	public static final String IDE_CODE = "ide_code";
	
	/**  系统类型  */
	public static int OS = 1;
	
	/**  手机型号  */
	public static String MODEL = android.os.Build.MODEL;
	
	/**  操作系统版本*/
	public static String OSVER = android.os.Build.VERSION.RELEASE;
	
	/**  服务器地址*/
	public static String DOMAIN = "http://203.0.113.10/KanJia/control/clientService";

	/**  接口地址*/
	public static String DOMAIN1 = "http://m.shop.example/Appapi?f=";
	
	/**  数据库名称*/
	public static final String FUNO_DB_FILENAME = "OrderAddress.db";
	/**  数据表名称*/
	public static final String FUNO_TABLE_NAME = "msg_area";
	
	/**  CITY文件名称*/
	public static final String CITY_DATA = "city_prout";
	/**  软件版本号 程序的版本 dp*/
	public static int SWVER_CODE = 1;
	
	/** 当前城市 */
	public static final String CURRENT_CITY = "current_city";
	
	/** 登录开关 */
	public static final String KEY_IS_OPEN_LOGIN = "key_is_open_login";

	/** 刷新 */
	public static final int MSG_FRUSH = 0x65;
	
	/** 获取密钥 */
	public static final int ACT_GET_KEY = 0X01;
	/**
	 * 获取升级信息
	 */
	public static final int ACT_GET_UPDATEINFO = 0x3f3;
	/*
	 * 用户是否第一次登陆提醒
	 */
	public static final String KEY_IS_FIRST_COMMING_REMIND = "key_is_first_comming_remind";
	/**
	 * Message codes here and in the MSG_FLAG_ group share the 0x3e9–0x3f3 range, which keeps them
	 * apart from the small ACT_ codes.
	 */
	public static final int MSG_CLOSE_BAR = 0x3ef;

	public static final int MSG_CHANGE_NUMBERS = 0x3f0;
	
	public static final int ACT_LOGIN =  0X02;
	
	public static final int ACT_PAY_SCAN =  0X03;
	
	public static final int ACT_PAY_PAYCODE =  0X05;
	
	/**  消息键值 */ 
	public static final int MSG_FLAG_ADD_KEYWORD = 0x3e9;
	
	/**
	 * 0x3eb and 0x3ec follow MSG_FLAG_ADD_KEYWORD at 0x3e9, leaving 0x3ea unassigned.
	 */
	public static final int MSG_FLAG_SURE = 0x3eb;
	
	public static final int MSG_FLAG_CENAL = 0x3ec;
	
	/**
	 * Not final, so other code can replace it at runtime and every later reader sees the new
	 * value.
	 */
	public static String RAN ="PLACEHOLDER_RAN_00000000";//加密识别码
	/**
	 * Charset name in the form the standard Java charset APIs accept.
	 */
	public static final String ENCODING ="UTF-8";//编码
	/**
	 * 返回键值 
	 */
	public static  int flag_form_produect = 0x65;//由产品详情页过去的
	/**
	 * Plain mutable ints, so an assignment anywhere changes the value every comparison against
	 * them sees.
	 */
	public static  int flag_form_home = 0x66;//由首页过去的
	public static  int flag_form_sxk= 0x67;//由授信卡过去的
	public static  int flag_form_main = 0x67;//由我的金贷卡过去的
	
	/**
	 * Return flags for the pay, recharge and brokerage screens, drawn from the same 0x65–0x66
	 * values as the flag_form_ group.
	 */
	public static  int flag_from_pay =0x66;
	public static  int flag_form_rechge =0x65;
	public static  int flag_pay_brokerage =0x66;
	
	/**
	 * Across this group the ACT_ codes cover 0x01–0x12 with 0x04, 0x06, 0x0b and 0x10 unassigned,
	 * so a new code can take one of those without clashing.
	 */
	public static final int ACT_PAY_CHK =  0X09;
	
	public static final int ACT_GET_ORDERLIST =  0X0a;
	
	public static final int ACT_SET_CASHLOGS =  0X07;
	
	public static final int ACT_QIAN_QUI =  0X08;
	public static final int ACT_CHARGEGOLD =  0X0d;
	public static final int ACT_TUIKUAN =  0X12;
	public static final int ACT_USE_GOLD =  0X0f;
	public static final int ACT_GETUSER_INFO =  0X0c;
	public static final int ACT_BIND_CHANNEL_ID =  0X0e;
	public static final int ACT_CHECK_SHOP = 0x11;
	/**
	 * Unlike the hexadecimal action codes, these two are decimal, 2001 and 1038, far above the
	 * 0x01–0x12 range.
	 */
	public static final int ACT_SENDTO_MPISERVER = 2001;
	public static final int ACT_GET_UpLOADPHOTO =  1038;
	//支付方式：3:支付宝，4，微信，5：百度，6：银联，7：网银，8:易支付
	public static final int TYPE_SERVISE =  0X01;
	/**
	 * The payment-type comment above lists codes 3 to 8, matching these fields; codes 1, 2 and 9
	 * are described only by their own field comments.
	 */
	public static final int TYPE_WEIXIN_PLATE =  0X02;//服务器平台支付
	public static final int TYPE_ALIPAY =  0X03;//支付宝
	public static final int TYPE_WEIXIN =  0X04;//SDK微信
	public static final int TYPE_BAIDU =  0X05;//百度
	public static final int TYPE_CLOUD =  0X06;	//云闪付
	public static final int TYPE_NET =  0X07;//网银支付
	public static final int TYPE_YI_PAY =  0X08;//易支付
	public static final int TYPE_OTHER_PAY =  0X09;//其他支付
	
	
	/** 
	 * umeng 第三方登录 分享
	 */
	
	/** 官方网站地址 */
	public static final String SOCIAL_LINK = "http://www.umeng.com/social";
	
	/** 官方网站 图片 */
	public static final String SOCIAL_IMAGE = "http://www.umeng.com/images/pic/banner_module_social.png";
	
	/** 分享内容*/
	public static final String SOCIAL_CONTENT = "友盟社会化组件（SDK）让移动应用快速整合社交分享功能，我们简化了社交平台的接入，为开发者提供坚实的基础服务："
			+ "（一）支持各大主流社交平台，"
			+ "（二）支持图片、文字、gif动图、音频、视频；@好友，关注官方微博等功能"
			+ "（三）提供详尽的后台用户社交行为分析。http://www.umeng.com/social";
	
	
	/** 分享标题*/
	public static final String SOCIAL_TITLE = "友盟社会化组件帮助应用快速整合分享功能";
	
	/**
	 * Descriptor string handed to the share component to identify its service.
	 */
	public static final String DESCRIPTOR = "com.umeng.share";
	
	
	// 以下为授权的提示信息
	/** 请移步官方网站 注册应用 并设置权限说明 */
	private static final String TIPS = "请移步官方网站 ";
	/**
	 * Because TIPS, END_TIPS and the middle literal are all final strings, both permission
	 * messages are compile-time constants joined when compiled.
	 */
	private static final String END_TIPS = ", 查看相关说明.";
	public static final String PERMISSION_URL = TIPS + "http://wiki.connect.qq.com/openapi权限申请" + END_TIPS;

	/** 腾讯 注册应用  并设置权限 */
	public static final String TENCENT_OPEN_URL = TIPS + "http://wiki.connect.qq.com/android_sdk使用说明" + END_TIPS;


	// DES加密密钥
	public static final String PUB_DES_KEY = "PLACEHOLDER_DES_KEY_0000";
	
}
