/*
 * Builds and starts one asynchronous server request per static method, covering account, goods,
 * orders, bargaining tasks, bank cards, payments and statistics. Every method follows the same
 * sequence: wrap the caller's callback and context in a RequestTask, fill a BusinessRequest,
 * serialize a fastjson object into paramsJSON, call showDialog, then start the task on AsyncTask's
 * shared thread pool and return it. There are two payload shapes. The methods up to findPws send
 * version, act and a nested prmIn object. The methods from updateSoft on send a flat object whose
 * "a" key names the operation, most of them set RESULT_ACT, and some point url at
 * Constant.DOMAIN1. Shared inputs are the user id from LocalUserData, the current_city and
 * ide_code values read through ShareManager, and the login name from AppInfoStore, all read at the
 * moment a method is called.
 */
package com.yt.kanjia.busines;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.common.AppInfoStore;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.common.utils.http.BusinessRequest;
import com.yt.kanjia.common.utils.http.BusinessResolver;
import com.yt.kanjia.common.utils.http.RequestTask;

/**
 * The lint suppression applies to the whole class, so it covers every method's use of
 * AsyncTask.THREAD_POOL_EXECUTOR.
 */
@SuppressLint("InlinedApi")
public class PayeeBusines {
	/**
	 * 获取验证码
	 */
	public static RequestTask getPhoneCode(Context context, String tel, int type,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// The RequestTask pairs the caller's callback with the context. The BusinessRequest is
		// filled completely before executeOnExecutor hands it to a worker thread, because a field
		// written after that point could race with the running task.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		// proDialogMsgId is set to the same request_hint_register string resource in every method
		// except msgToUser, which leaves it unset.
		request.proDialogMsgId = R.string.request_hint_register;
		// The outer envelope is the same in every act-style method: version 1, an act number that
		// differs per request type (1 here), and fromclient 0. numberExist and findPws omit
		// fromclient.
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 1);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("tel", tel);
		prmIn.put("type", type);
		// The outer object holds a reference to prmIn, so anything added to prmIn before the
		// toString call below would still be serialized.
		str_json.put("prmIn", prmIn);
		// toString fixes the payload as a string, so later changes to either JSON object have no
		// effect. With tel "x" and type 1 it yields version 1, act 1, fromclient 0 and prmIn {tel
		// "x", type 1}, in whatever key order fastjson produces.
		request.paramsJSON = str_json.toString();
		// cls is BaseResponse.class in nearly every method. sweepsTake and getLotteryHistory set
		// String.class instead.
		request.cls = BaseResponse.class;
		// showDialog receives the fully built request before the task starts, so it sees
		// proDialogMsgId and any other flags already set.
		task.showDialog(request);
		// THREAD_POOL_EXECUTOR lets this task run alongside other requests instead of queuing
		// behind them on AsyncTask's default serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		// The started task is returned so the caller keeps a handle on it, for example to cancel
		// it.
		return task;
	}

	/**
	 * 注册
	 */
	public static RequestTask register(Context context, String tel, String passwd, String code, String ref_tel, String username,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Registration uses act 2 and passes every argument unchanged. Under fastjson's default
		// serialization a null argument such as ref_tel is left out of the string entirely rather
		// than sent as null.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 2);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("tel", tel);
		prmIn.put("passwd", passwd);
		prmIn.put("code", code);
		prmIn.put("username", username);
		prmIn.put("ref_tel", ref_tel);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 登陆
	 */
	public static RequestTask login(Context context, String tel, String passwd,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Login uses act 3 and sends only tel and passwd. Unlike most later methods it sends no
		// user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 3);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("tel", tel);
		prmIn.put("passwd", passwd);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取用户信息
	 */
	public static RequestTask getUserMsg(Context context, boolean isShow,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 31, and the only input is the stored user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 31);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		// The user id is read from the LocalUserData singleton at call time, so it is copied into
		// the payload when the request is built.
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		// Only this method writes isShowProDialog; every other method keeps the BusinessRequest
		// default. It is set before showDialog(request), so the caller's choice is already on the
		// request when showDialog reads it.
		request.isShowProDialog = isShow;
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 设置头像
	 */
	public static RequestTask setUserHeadImage(Context context, String user_img,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 23 with user_id and user_img. updateHeadImage builds exactly the same payload,
		// so editing one without the other makes them diverge.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 23);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("user_img", user_img);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取城市列表
	 */
	public static RequestTask getCitys(Context context, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 4. The prmIn object is empty but still attached, so the payload carries prmIn
		// as an empty object rather than omitting the key.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 4);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取首页数据
	 */
	public static RequestTask getHomeMsg(Context context, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 5, and the payload's only field is the region.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 5);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		// The region comes from the stored current_city value. When nothing is stored, the literal
		// default passed here is used. getKJSList, searchGoods and getBearKjsTastList use the same
		// lookup with the same default.
		String city = ShareManager.getValueWithDefValue(context, "current_city", "福州市");
		prmIn.put("region", city);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取小伙伴列表
	 */
	public static RequestTask getKJSList(Context context, int start, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 6 and sends a region-filtered list request with paging.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 6);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String city = ShareManager.getValueWithDefValue(context, "current_city", "福州市");
		prmIn.put("region", city);
		// start is passed through unchanged and page_size is fixed at 10. For example, start 0
		// yields prmIn with region, start 0 and page_size 10.
		prmIn.put("start", start);
		prmIn.put("page_size", 10);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 商品搜索
	 */
	public static RequestTask searchGoods(Context context, String goods_type, int order, String filter, String longitude,
			String latitude, int start, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 7 and combines region, type, order, filter, coordinates and paging. Coordinates
		// are sent as the caller's strings, not as numbers.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 7);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String city = ShareManager.getValueWithDefValue(context, "current_city", "福州市");
		prmIn.put("region", city);
		prmIn.put("goods_type", goods_type);
		prmIn.put("order", order);
		prmIn.put("filter", filter);
		prmIn.put("longitude", longitude);
		prmIn.put("latitude", latitude);
		// Putting longitude a second time replaces the first entry with the same value, so the
		// payload still holds a single longitude key.
		prmIn.put("longitude", longitude);
		prmIn.put("start", start);
		prmIn.put("page_size", 10);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 下订单
	 */
	public static RequestTask createOrder(Context context, String staff_id, String goods_id, int payType, String brand_name,
			String type, String model, String province, String city, String area, String addr, String price, int count,
			String hope_price, int is_fast, String couponId, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 8. It adds the stored user id to the caller's order fields; prices stay
		// strings, while count, is_fast and pay_type serialize as numbers.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 8);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("staff_id", staff_id);
		prmIn.put("goods_id", goods_id);
		prmIn.put("brand_name", brand_name);
		prmIn.put("type", type);
		// The payType argument is sent under the key pay_type, not under its Java name.
		prmIn.put("pay_type", payType);
		prmIn.put("model", model);
		prmIn.put("province", province);
		prmIn.put("city", city);
		prmIn.put("area", area);
		prmIn.put("addr", addr);
		prmIn.put("price", price);
		prmIn.put("count", count);
		prmIn.put("hope_price", hope_price);
		prmIn.put("is_fast", is_fast);
		// couponId keeps its camelCase key, unlike the other snake_case keys. A null couponId is
		// dropped from the string by fastjson's default serialization.
		prmIn.put("couponId", couponId);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取我的订单
	 */
	public static RequestTask getOrderList(Context context, int order_type, int start,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 9 with the user id, fixed page_size 10 and the caller's order_type. For
		// example, start 20 and order_type 1 produce those two values unchanged.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 9);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("start", start);
		prmIn.put("page_size", 10);
		prmIn.put("order_type", order_type);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取可用优惠券
	 */
	public static RequestTask getCouponList(Context context, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 10, and the only input is the stored user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 10);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取砍价及试用活动列表
	 */
	public static RequestTask getBearKjsTastList(Context context, int start,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 11. This is the only act-style list that sends paging, user id and region
		// together; page_size is 10.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 11);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("start", start);
		prmIn.put("page_size", 10);
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		String city = ShareManager.getValueWithDefValue(context, "current_city", "福州市");
		prmIn.put("region", city);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取砍价及试用活动列表搜索
	 */
	public static RequestTask searchTastList(Context context, String key,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 26 and sends only the search key, with no paging, region or user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 26);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("key", key);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 为好友砍价
	 */
	public static RequestTask beanCutMan(Context context, String task_id, String mobile, String name, String remove_price,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 12. The current user's id is sent alongside task_id and the given mobile, name
		// and remove_price; remove_price stays a string.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 12);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("task_id", task_id);
		prmIn.put("user_id", user_id);
		prmIn.put("mobile", mobile);
		prmIn.put("name", name);
		prmIn.put("remove_price", remove_price);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 收藏
	 */
	public static RequestTask collcetTast(Context context, int collection_type, String id,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 13. collection_type is sent as a number next to the id string. cenalCollect,
		// which uses act 27, sends the id without any collection_type.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 13);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("collection_type", collection_type);
		prmIn.put("id", id);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取收藏列表
	 */
	public static RequestTask getCollcetList(Context context, int start, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 14. page_size is 20 here, the only list in this class that does not use 10.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 14);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("start", start);
		prmIn.put("page_size", 20);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 商品详情
	 */
	public static RequestTask getGoodDetails(Context context, String goods_id,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 15. The user id is read inline from LocalUserData and sent with goods_id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 15);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("goods_id", goods_id);
		prmIn.put("user_id", LocalUserData.getInstance().getUserId());
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 试用砍价详情
	 */
	public static RequestTask getTaskDetails(Context context, String task_id,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 16 and sends task_id with the current user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 16);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("task_id", task_id);
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 银行卡列表
	 */
	public static RequestTask getMyBankList(Context context, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 17, and the only input is the stored user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 17);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 添加银行卡
	 */
	public static RequestTask addBank(Context context, String certificate_no, String certificate_type, String certificate_name,
			int is_default, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 18. The certificate fields are sent as strings and is_default as a number.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 18);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("certificate_no", certificate_no);
		prmIn.put("certificate_type", certificate_type);
		prmIn.put("certificate_name", certificate_name);
		prmIn.put("is_default", is_default);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 删除银行卡
	 */
	public static RequestTask delBank(Context context, String certificate_id,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 30 and sends the card's certificate_id with the user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 30);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("certificate_id", certificate_id);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 抽奖
	 */
	public static RequestTask sweepsTake(Context context, BusinessResolver.BusinessCallback<Object> callback) {
		// The callback here is typed on Object instead of BaseResponse, matching the String.class
		// set below.
		RequestTask task = new RequestTask(callback, context);
		// Unlike nearly every other method, the second constructor argument is 2 rather than 0.
		BusinessRequest request = new BusinessRequest(1, 2);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 19);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		// With String.class as cls, RESULT_ACT is set to 19, the same value as the act. No other
		// act-style method sets RESULT_ACT except getLotteryHistory.
		request.cls = String.class;
		request.RESULT_ACT = 19;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 取消订单
	 */
	public static RequestTask cenalOrder(Context context, int order_type, String order_id, int reason_type,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 20 and sends order_type, order_id and reason_type. No user id is included.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 20);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("order_type", order_type);
		prmIn.put("order_id", order_id);
		prmIn.put("reason_type", reason_type);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 修改密码
	 */
	public static RequestTask chgPwd(Context context, String tel, String old_passwd, String new_passwd, String code,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 21 and sends tel, the stored user id, both passwords and the code. cls is
		// assigned before paramsJSON here; the order is harmless because both are set before the
		// task starts.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 21);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("tel", tel);
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("old_passwd", old_passwd);
		prmIn.put("new_passwd", new_passwd);
		prmIn.put("code", code);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 意见反馈
	 */
	public static RequestTask feedbook(Context context, String description,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 22 and sends the user id with the free-text description.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 22);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("description", description);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 更新头像
	 */
	public static RequestTask updateHeadImage(Context context, String user_img,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 23, producing the same payload as setUserHeadImage.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 23);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("user_img", user_img);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 查看小伙伴详情
	 */
	public static RequestTask getKjsDetails(Context context, String staff_id,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 24 and sends only staff_id, with no user id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 24);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("staff_id", staff_id);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 付款
	 */
	public static RequestTask payBrokerage(Context context, String order_id, String pay_money, int order_type, int pay_type,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 25 and sends no user id. pay_money stays a string and pay_type is a number.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 25);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("order_id", order_id);
		prmIn.put("pay_money", pay_money);
		// Appending an empty string turns order_type into text. For example, 2 is serialized as
		// the string "2", while pay_type 2 stays the number 2.
		prmIn.put("order_type", order_type + "");
		prmIn.put("pay_type", pay_type);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 取消收藏
	 */
	public static RequestTask cenalCollect(Context context, String id, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 27. It sends the id with the user id, the counterpart of collcetTast without
		// collection_type.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 27);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("id", id);
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 提现
	 */
	public static RequestTask cash(Context context, String amount, String certificate_id,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 28. The amount is sent as the caller's string together with the user id and the
		// card's certificate_id.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 28);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		prmIn.put("amount", amount);
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("certificate_id", certificate_id);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 充值
	 */
	public static RequestTask rechagePay(Context context, String pay_amount, int pay_type,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 29. pay_amount stays a string and pay_type is a number.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 29);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		String user_id = LocalUserData.getInstance().getUserId();
		prmIn.put("user_id", user_id);
		prmIn.put("pay_type", pay_type);
		prmIn.put("pay_amount", pay_amount);
		str_json.put("prmIn", prmIn);
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取中奖记录
	 */
	public static RequestTask getLotteryHistory(Context context, BusinessResolver.BusinessCallback<Object> callback) {
		// Uses act 32 with an empty prmIn. Like sweepsTake it uses String.class and a RESULT_ACT
		// equal to its act, but it keeps constructor arguments (1, 0).
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 32);
		str_json.put("fromclient", 0);
		JSONObject prmIn = new JSONObject();
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = String.class;
		request.RESULT_ACT = 32;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 检查该号码是否存在
	 */
	public static RequestTask numberExist(Context context, String phoneNo,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 34. No fromclient key is added, so the payload holds only version, act and
		// prmIn with tel.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 34);
		JSONObject prmIn = new JSONObject();
		prmIn.put("tel", phoneNo);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 忘记密码
	 */
	public static RequestTask findPws(Context context, String phoneNo, String code, String new_passwd,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses act 35 and, like numberExist, omits fromclient. It sends tel, code and new_passwd.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("version", 1);
		str_json.put("act", 35);
		JSONObject prmIn = new JSONObject();
		prmIn.put("tel", phoneNo);
		prmIn.put("code", code);
		prmIn.put("new_passwd", new_passwd);
		str_json.put("prmIn", prmIn);
		request.paramsJSON = str_json.toString();
		request.cls = BaseResponse.class;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 版本升级
	 */
	public static RequestTask updateSoft(Context context, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// The flat payload shape starts here, with no version, act or prmIn keys. "a" carries the
		// operation name and "tt" the string "1".
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "updateSoft");
		str_json.put("tt", "1");
		// RESULT_ACT is the update check's code, 1011, the only value above 100 in this class.
		request.RESULT_ACT = Constant.ACT_GET_UPDATEINFO;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 扫描收款码
	 */
	public static RequestTask payScan(Context context, String payMoney, String scan_code, int payType, int dealType,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Sends the amount, the scanned code and both type numbers in a flat payload. url is left
		// at the BusinessRequest default.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "payScan");
		str_json.put("j", payMoney);
		// The stored ide_code value is read through ShareManager on every call. payCode, cashLogs,
		// qianTui, chargeGold, useGold and useQuan read it the same way.
		str_json.put("m", ShareManager.getValue(context, "ide_code"));
		str_json.put("c", scan_code);
		str_json.put("q", payType);
		str_json.put("t", dealType);
		// z is sent as the string "1" rather than a number, in every method that includes it.
		str_json.put("z", "1");
		request.RESULT_ACT = Constant.ACT_PAY_SCAN;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 生成二维码
	 */
	public static RequestTask payCode(Context context, String payMoney, int dealType,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Shares the amount, m, z and t fields with payScan but sends no scanned code and no q.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "payCode");
		str_json.put("j", payMoney);
		str_json.put("m", ShareManager.getValue(context, "ide_code"));
		str_json.put("z", "1");
		str_json.put("t", dealType);
		request.RESULT_ACT = Constant.ACT_PAY_PAYCODE;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 用户主动查询 交易(支付)结果
	 */
	public static RequestTask payChk(Context context, String orderId, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Shares the "a" value and RESULT_ACT with payChargeChk, but adds z and keeps the default
		// url. payChargeChk omits z and targets DOMAIN1.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "payChk");
		str_json.put("o", orderId);
		str_json.put("z", "1");
		request.RESULT_ACT = Constant.ACT_PAY_CHK;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 交易记录
	 */
	public static RequestTask cashLogs(Context context, String orderId, String startTime, String endTime,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Sends the order id and the two time bounds exactly as given. p is fixed at the string
		// "1".
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "cashLogs");
		str_json.put("o", orderId);
		str_json.put("d1", startTime);
		str_json.put("d2", endTime);
		str_json.put("p", "1");
		str_json.put("m", ShareManager.getValue(context, "ide_code"));
		str_json.put("z", "1");
		request.RESULT_ACT = Constant.ACT_SET_CASHLOGS;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 退款
	 */
	public static RequestTask tuikuan(Context context, String orderId, String payMoney, String reimburseMsg,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Sends the order id, amount and message under o, j and l. It carries neither m nor z.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "tuikuan");
		str_json.put("o", orderId);
		str_json.put("j", payMoney);
		str_json.put("l", reimburseMsg);
		request.RESULT_ACT = Constant.ACT_TUIKUAN;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 签退
	 */
	public static RequestTask qianTui(Context context, String d1, String d2,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Sends the two caller strings under d1 and d2 plus the stored ide_code and z.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "qianTui");
		str_json.put("d1", d1);
		str_json.put("d2", d2);
		str_json.put("m", ShareManager.getValue(context, "ide_code"));
		str_json.put("z", "1");
		request.RESULT_ACT = Constant.ACT_QIAN_QUI;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 统计1
	 */
	public static RequestTask tjByMonthAll(Context context, String t, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// The argument t is sent under key "t", and "a" names the statistic.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;

		JSONObject str_json = new JSONObject();
		str_json.put("a", "tjByMonthAll");
		str_json.put("t", t);
		// The literal 8 is shared as RESULT_ACT by tjByMonthAll, tjByMan, tjByTime, tjByMoney and
		// useQuan.
		request.RESULT_ACT = 8;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 统计2
	 */
	public static RequestTask tjByMan(Context context, String d, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// The parameter d is sent under key "t", the same key tjByMonthAll uses for its argument.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "tjByMan");
		str_json.put("t", d);
		request.RESULT_ACT = 8;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 统计3
	 */
	public static RequestTask tjByTime(Context context, String d, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Identical in shape to tjByMan; only the "a" value differs.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "tjByTime");
		str_json.put("t", d);
		request.RESULT_ACT = 8;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 统计4
	 */
	public static RequestTask tjByMoney(Context context, String d, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Identical in shape to tjByMan; only the "a" value differs.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "tjByMoney");
		str_json.put("t", d);
		request.RESULT_ACT = 8;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 统计5
	 */
	public static RequestTask tjByMonth(Context context, String d, String tt,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Adds a second field tt next to t.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "tjByMonth");
		str_json.put("t", d);
		str_json.put("tt", tt);
		// No RESULT_ACT is assigned here, so the request keeps the BusinessRequest default, unlike
		// the other four statistics methods that set 8.
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 获取条形或二维码用户信息
	 * */
	public static RequestTask getUserInfo(Context context, String number, String price,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Sends the number and price under c and g.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "getUserInfo");
		str_json.put("c", number);
		str_json.put("g", price);
		// getUserInfo, chargeGold, useGold, useQuan, putBaiduChenal, msgToUser, payChargeChk and
		// checkShop are the only methods that set url, each to Constant.DOMAIN1. All other methods
		// keep the default.
		request.url = Constant.DOMAIN1;
		request.RESULT_ACT = Constant.ACT_GETUSER_INFO;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 充值金额
	 * */
	public static RequestTask chargeGold(Context context, String scan_code, String number, String price,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Sends the login name from AppInfoStore as op, plus price, ide_code, z, the scanned code
		// under n and the number under c.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "chargeGold");
		str_json.put("op", AppInfoStore.getLoginUserName());
		str_json.put("g", price);
		str_json.put("m", ShareManager.getValue(context, "ide_code"));
		str_json.put("z", "1");
		str_json.put("n", scan_code);
		str_json.put("c", number);
		request.cls = BaseResponse.class;
		request.url = Constant.DOMAIN1;
		request.RESULT_ACT = Constant.ACT_CHARGEGOLD;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 消费现金
	 * */
	public static RequestTask useGold(Context context, String number, String price, int userBalance, int f, String useCoupon,
			int useIntegel, String scan_code, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// The int arguments userBalance, f and useIntegel serialize as numbers under u, f and s.
		// useCoupon stays a string under q.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "useGold");
		str_json.put("op", AppInfoStore.getLoginUserName());
		str_json.put("g", price);
		str_json.put("c", number);
		str_json.put("u", userBalance);
		str_json.put("f", f);
		str_json.put("q", useCoupon);
		str_json.put("s", useIntegel);
		str_json.put("m", ShareManager.getValue(context, "ide_code"));
		str_json.put("z", "1");
		str_json.put("n", scan_code);
		request.RESULT_ACT = Constant.ACT_USE_GOLD;
		request.cls = BaseResponse.class;
		request.url = Constant.DOMAIN1;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 优惠券抵扣
	 * */
	public static RequestTask useQuan(Context context, String q, String price, String scan_code,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Sends the coupon value under q with price, ide_code, z, the scanned code and the login
		// name. It targets DOMAIN1 but uses RESULT_ACT 8 like the statistics methods.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "useQuan");
		str_json.put("q", q);
		str_json.put("g", price);
		str_json.put("m", ShareManager.getValue(context, "ide_code"));
		str_json.put("z", "1");
		str_json.put("n", scan_code);
		str_json.put("op", AppInfoStore.getLoginUserName());
		request.cls = BaseResponse.class;
		request.RESULT_ACT = 8;
		request.url = Constant.DOMAIN1;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 上传百度推送通道
	 * */
	public static RequestTask putBaiduChenal(Context context, String channelId,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Here "a" is "channel" rather than the method name. The channel id goes under c with the
		// login name under op.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "channel");
		str_json.put("c", channelId);
		str_json.put("op", AppInfoStore.getLoginUserName());
		request.cls = BaseResponse.class;
		request.RESULT_ACT = Constant.ACT_BIND_CHANNEL_ID;
		request.url = Constant.DOMAIN1;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 其他信息发送
	 * */
	public static RequestTask msgToUser(Context context, String open, String msg,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Unlike the others, this method sets neither proDialogMsgId nor RESULT_ACT, yet it still
		// calls showDialog with the request.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		JSONObject str_json = new JSONObject();
		str_json.put("a", "msgToUser");
		str_json.put("o", open);
		str_json.put("t", msg);
		request.cls = BaseResponse.class;
		request.url = Constant.DOMAIN1;
		request.paramsJSON = str_json.toString();
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 用户主动查询 交易(充值)结果
	 */
	public static RequestTask payChargeChk(Context context, String orderId,
			BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// Uses the same "a" value and RESULT_ACT as payChk, but without z and with url set to
		// DOMAIN1.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "payChk");
		str_json.put("o", orderId);
		request.RESULT_ACT = Constant.ACT_PAY_CHK;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		request.url = Constant.DOMAIN1;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}

	/**
	 * 验证用户密码
	 */
	public static RequestTask checkShop(Context context, String psw, BusinessResolver.BusinessCallback<BaseResponse> callback) {
		// The password argument is placed unchanged under p, and the request is sent to DOMAIN1.
		RequestTask task = new RequestTask(callback, context);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.proDialogMsgId = R.string.request_hint_register;
		JSONObject str_json = new JSONObject();
		str_json.put("a", "checkShop");
		str_json.put("p", psw);
		request.RESULT_ACT = Constant.ACT_CHECK_SHOP;
		request.cls = BaseResponse.class;
		request.paramsJSON = str_json.toString();
		request.url = Constant.DOMAIN1;
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		return task;
	}
}
