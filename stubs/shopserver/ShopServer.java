package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the shop's server, which can't be had here. A small HTTP server on loopback: it
 * takes the app's POSTed JSON ({"act":n,"prmIn":{..}}), does the act's work on its own data
 * (seeded from stubs/shopserver/seed.json, changed while it runs) and answers in the envelope
 * RequestTask parses: {"rtnCode":0,"err":"","act":n,"version":1,"prmOut":"<JSON text>"}; a
 * refusal has rtnCode 1 and says why in err. The SMS codes it makes are printed to its log, as
 * the SMS gateway would send them. Every image address under /img/ answers a placeholder picture.
 * From Java: ShopServer.start(0) on a free port; from the command line:
 * mvn -B compile exec:java -Dexec.mainClass=shopserver.ShopServer -Dexec.args=8080
 */
public class ShopServer {
	public static final String SEED = "stubs/shopserver/seed.json";
	/** The picture it serves under /img/ for every image the seed names. */
	public static final String PLACEHOLDER = "stubs/shopserver/placeholder.png";

	/** The banks ChoseBankActivity offers, by the code it hands on. */
	private static final Map<String, String> BANKS = new HashMap<String, String>();
	static {
		BANKS.put("ICBC", "中国工商银行");
		BANKS.put("CMB", "招商银行");
		BANKS.put("ABC", "中国农业银行");
		BANKS.put("CCB", "中国建设银行");
		BANKS.put("CIB", "兴业银行");
	}

	private final HttpServer http;
	private final String url;
	private final JSONObject data;
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();

	private ShopServer(HttpServer http, String url, JSONObject data) {
		this.http = http;
		this.url = url;
		this.data = data;
	}

	public static ShopServer start(int port) throws IOException {
		String seed = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// Addresses in the seed name this server as {server}, whatever port it has.
		String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		final ShopServer server = new ShopServer(http, url, JSON.parseObject(seed.replace("{server}/", url)));
		final byte[] image = Files.readAllBytes(Paths.get(PLACEHOLDER));
		http.createContext("/", exchange -> server.handle(exchange));
		http.createContext("/img/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, image.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(image);
			}
		});
		http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("shop server at " + server.url());
	}

	public String url() {
		return url;
	}

	public void stop() {
		http.stop(0);
	}

	/** The last code sent to this number, as its owner reads it in the SMS. */
	public synchronized String smsCode(String tel) {
		return codes.get(tel);
	}

	private void handle(HttpExchange exchange) throws IOException {
		JSONObject answer = new JSONObject();
		answer.put("version", 1);
		try {
			JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			answer.put("act", request.getIntValue("act"));
			JSONObject in = request.getJSONObject("prmIn");
			Object out;
			synchronized (this) {
				out = act(request.getIntValue("act"), in == null ? new JSONObject() : in);
			}
			answer.put("rtnCode", 0);
			answer.put("err", "");
			answer.put("prmOut", JSON.toJSONString(out == null ? new JSONObject() : out));
		} catch (RuntimeException e) {
			// A value an act can't take (an amount of "." say) is refused like any other request.
			answer.put("rtnCode", 1);
			answer.put("err", e instanceof Refused ? e.getMessage() : "请求的数据有误");
			answer.put("prmOut", "{}");
		}
		byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Object act(int act, JSONObject in) {
		switch (act) {
		case 1:
			return sendCode(in.getString("tel"));
		case 2:
			return register(in);
		case 3:
			return userInfo(login(in.getString("tel"), in.getString("passwd")));
		case 4:
			return page(regions(), 0, Integer.MAX_VALUE);
		case 5:
			return home(in.getString("region"));
		case 6:
			return page(inRegion("staffs", in.getString("region")), in.getIntValue("start"), in.getIntValue("page_size"));
		case 7:
			return goods(in);
		case 8:
			return order(in);
		case 10:
			JSONObject coupons = new JSONObject();
			coupons.put("data", user(in.getString("user_id")).getJSONArray("coupons"));
			return coupons;
		case 11:
			JSONArray tasks = new JSONArray();
			for (Object task : inRegion("tasks", in.getString("region"))) {
				tasks.add(task((JSONObject) task, in.getString("user_id")));
			}
			return page(tasks, in.getIntValue("start"), in.getIntValue("page_size"));
		case 12:
			return signUp(in);
		case 13:
			return collect(user(in.getString("user_id")), in.getIntValue("collection_type"), in.getString("id"));
		case 27:
			return uncollect(user(in.getString("user_id")), in.getString("id"));
		case 14:
			return favourites(user(in.getString("user_id")), in.getIntValue("start"), in.getIntValue("page_size"));
		case 15:
			return withCollection(find("goods", "goods_id", in.getString("goods_id")), 1, in.getString("user_id"));
		case 16:
			return task(find("tasks", "task_id", in.getString("task_id")), in.getString("user_id"));
		case 17:
			JSONObject cards = new JSONObject();
			cards.put("data", user(in.getString("user_id")).getJSONArray("cards"));
			return cards;
		case 18:
			return addCard(user(in.getString("user_id")), in);
		case 21:
			return changePassword(in);
		case 26:
			return search(in.getString("key"));
		case 28:
			return withdraw(user(in.getString("user_id")), in);
		case 30:
			JSONObject owner = user(in.getString("user_id"));
			owner.getJSONArray("cards").remove(card(owner, in.getString("certificate_id")));
			return null;
		case 31:
			return userInfo(user(in.getString("user_id")));
		case 34:
			JSONObject out = new JSONObject();
			out.put("is_regedit", userByTel(in.getString("tel")) != null);
			return out;
		case 35:
			return resetPassword(in);
		default:
			throw new Refused("暂不支持该请求");
		}
	}

	private Object sendCode(String tel) {
		if (tel == null || !tel.matches("1[0-9]{10}")) {
			throw new Refused("手机号格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(tel, code);
		System.out.println("[shop server] SMS to " + tel + ": 验证码 " + code);
		return null;
	}

	private void checkCode(String tel, String code) {
		if (code == null || !code.equals(codes.get(tel))) {
			throw new Refused("验证码错误");
		}
		codes.remove(tel);
	}

	private Object register(JSONObject in) {
		String tel = in.getString("tel");
		if (userByTel(tel) != null) {
			throw new Refused("该手机号已注册");
		}
		checkCode(tel, in.getString("code"));
		JSONArray users = data.getJSONArray("users");
		JSONObject user = new JSONObject();
		user.put("user_id", String.valueOf(users.size() + 1));
		user.put("tel", tel);
		user.put("passwd", in.getString("passwd"));
		user.put("user_name", in.getString("username"));
		user.put("user_img_url", "");
		user.put("balance", "0.00");
		user.put("coupons", new JSONArray());
		user.put("cards", new JSONArray());
		user.put("collections", new JSONArray());
		users.add(user);
		return null;
	}

	private JSONObject login(String tel, String passwd) {
		JSONObject user = userByTel(tel);
		if (user == null || !user.getString("passwd").equals(passwd)) {
			throw new Refused("手机号或密码错误");
		}
		return user;
	}

	private Object changePassword(JSONObject in) {
		JSONObject user = user(in.getString("user_id"));
		String tel = in.getString("tel");
		if (!user.getString("tel").equals(tel)) {
			throw new Refused("手机号与账号不符");
		}
		if (!user.getString("passwd").equals(in.getString("old_passwd"))) {
			throw new Refused("旧密码错误");
		}
		checkCode(tel, in.getString("code"));
		user.put("passwd", in.getString("new_passwd"));
		return null;
	}

	private Object resetPassword(JSONObject in) {
		String tel = in.getString("tel");
		JSONObject user = userByTel(tel);
		if (user == null) {
			throw new Refused("手机号不存在");
		}
		checkCode(tel, in.getString("code"));
		user.put("passwd", in.getString("new_passwd"));
		return null;
	}

	private JSONArray regions() {
		JSONArray regions = new JSONArray();
		for (Object o : data.getJSONArray("regions")) {
			JSONObject region = new JSONObject();
			region.put("region", ((JSONObject) o).getString("region"));
			regions.add(region);
		}
		return regions;
	}

	private Object home(String region) {
		JSONObject city = find("regions", "region", region);
		JSONObject home = new JSONObject();
		for (String key : new String[] { "fast_quota", "fast_hour", "fast_adverts", "bd_adverts" }) {
			home.put(key, city.get(key));
		}
		// The quick bargain starts every day at fast_hour; the countdown runs to the next start.
		LocalDateTime now = LocalDateTime.now();
		LocalDateTime begin = now.toLocalDate().atTime(city.getIntValue("fast_hour"), 0);
		if (!begin.isAfter(now)) {
			begin = begin.plusDays(1);
		}
		long left = Duration.between(now, begin).getSeconds();
		home.put("fast_begin_time", timeLeft(left));
		home.put("staffs", inRegion("staffs", region));
		JSONArray demands = new JSONArray();
		for (Object task : inRegion("tasks", region)) {
			JSONObject demand = new JSONObject();
			demand.put("bd_demand_img_url", ((JSONObject) task).getString("cover_img_url"));
			demands.add(demand);
		}
		home.put("bd_demands", demands);
		JSONArray success = new JSONArray();
		for (Object order : inRegion("orders", region)) {
			if (((JSONObject) order).getIntValue("status") == 2) {
				success.add(order);
			}
		}
		home.put("bd_order_success", success);
		return home;
	}

	/**
	 * Goods of the category in the region; filter (a popup's number) keeps those that carry it;
	 * order 1 puts the best praised first, 2 the nearest, 3 the most viewed; start is a page index.
	 */
	private Object goods(JSONObject in) {
		String filter = in.getString("filter");
		final double latitude = in.getDoubleValue("latitude");
		final double longitude = in.getDoubleValue("longitude");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : inRegion("goods", in.getString("region"))) {
			JSONObject goods = (JSONObject) o;
			if (goods.getString("goods_type").equals(in.getString("goods_type"))
					&& (filter == null || filter.isEmpty() || goods.getJSONArray("filters").contains(Integer.valueOf(filter)))) {
				rows.add(withCollection(goods, 1, in.getString("user_id")));
			}
		}
		switch (in.getIntValue("order")) {
		case 1:
			rows.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("praise_num")).reversed());
			break;
		case 2:
			rows.sort(Comparator.comparingDouble((JSONObject g) -> Math.hypot(g.getDoubleValue("latitude") - latitude,
					g.getDoubleValue("longitude") - longitude)));
			break;
		case 3:
			rows.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("view_num")).reversed());
			break;
		default:
			break;
		}
		int size = in.getIntValue("page_size");
		return page(new JSONArray(new ArrayList<Object>(rows)), in.getIntValue("start") * size, size);
	}

	/**
	 * Places the user's order with the bargainer. Pay type 3 pays the deposit from the balance at
	 * once, less the coupon; 1 and 2 answer a charge for the payment SDK and leave the order unpaid.
	 */
	private Object order(JSONObject in) {
		JSONObject user = user(in.getString("user_id"));
		JSONObject staff = find("staffs", "staff_id", in.getString("staff_id"));
		// The deposit as the quote screen works it out: a share of the fee, the fee a share of the saving.
		int fee = (int) (in.getDoubleValue("hope_price") * staff.getDoubleValue("commission_rate"));
		BigDecimal pay = BigDecimal.valueOf((int) (fee * staff.getDoubleValue("margin_rate")));
		JSONObject coupon = lookup(user.getJSONArray("coupons"), "couponId", in.getString("couponId"));
		if (coupon != null) {
			pay = pay.subtract(new BigDecimal(coupon.getString("amount"))).max(BigDecimal.ZERO);
		}
		JSONObject order = new JSONObject();
		order.put("order_id", String.valueOf(data.getJSONArray("orders").size() + 1));
		order.put("region", staff.getString("region"));
		for (String key : new String[] { "user_id", "staff_id", "goods_id", "pay_type", "hope_price", "province", "city",
				"area", "addr", "price", "count", "model", "brand_name", "type", "is_fast" }) {
			order.put(key, in.get(key));
		}
		order.put("username", user.getString("user_name"));
		order.put("tel", user.getString("tel"));
		order.put("pay_money", pay.toPlainString());
		if (in.getIntValue("pay_type") == 3) {
			BigDecimal balance = new BigDecimal(user.getString("balance"));
			if (balance.compareTo(pay) < 0) {
				throw new Refused("余额不足");
			}
			user.put("balance", balance.subtract(pay).setScale(2).toPlainString());
			user.getJSONArray("coupons").remove(coupon);
			order.put("status", 1);
			data.getJSONArray("orders").add(order);
			return null;
		}
		order.put("status", 0);
		data.getJSONArray("orders").add(order);
		JSONObject charge = new JSONObject();
		charge.put("id", "ch_" + order.getString("order_id"));
		charge.put("amount", pay.toPlainString());
		charge.put("channel", in.getIntValue("pay_type") == 1 ? "alipay" : "wx");
		JSONObject answer = new JSONObject();
		answer.put("charge", charge.toJSONString());
		return answer;
	}

	private Object collect(JSONObject user, int collectionType, String id) {
		JSONArray kept = user.getJSONArray("collections");
		for (Object o : kept) {
			if (((JSONObject) o).getIntValue("collection_type") == collectionType && id.equals(((JSONObject) o).getString("id"))) {
				return null;
			}
		}
		JSONObject collection = new JSONObject();
		collection.put("collection_id", nextId(kept, "collection_id"));
		collection.put("collection_type", collectionType);
		collection.put("id", id);
		kept.add(collection);
		return null;
	}

	/** Drops the favourite of the goods or task with this id; goods and tasks have ids apart. */
	private Object uncollect(JSONObject user, String id) {
		JSONArray kept = user.getJSONArray("collections");
		for (int i = kept.size() - 1; i >= 0; i--) {
			JSONObject collection = kept.getJSONObject(i);
			if (id.equals(collection.getString("id"))) {
				kept.remove(i);
			}
		}
		return null;
	}

	/** The user's favourites, newest first; start is a page index. */
	private Object favourites(JSONObject user, int start, int size) {
		JSONArray found = new JSONArray();
		JSONArray kept = user.getJSONArray("collections");
		for (int i = kept.size() - 1; i >= 0; i--) {
			JSONObject collection = kept.getJSONObject(i);
			boolean task = collection.getIntValue("collection_type") == 0;
			JSONObject item = find(task ? "tasks" : "goods", task ? "task_id" : "goods_id", collection.getString("id"));
			JSONObject info = new JSONObject();
			info.put("id", collection.getString("id"));
			info.put("collection_id", collection.getString("collection_id"));
			info.put("collection_type", collection.getIntValue("collection_type"));
			info.put("title", item.getString(task ? "task_title" : "goods_title"));
			info.put("img_url", item.getString("cover_img_url"));
			info.put("cover_img_url", item.getString("cover_img_url"));
			found.add(info);
		}
		return page(found, start * size, size);
	}

	private Object addCard(JSONObject user, JSONObject in) {
		String bank = BANKS.get(in.getString("certificate_type"));
		if (bank == null) {
			throw new Refused("请选择银行");
		}
		JSONArray cards = user.getJSONArray("cards");
		JSONObject card = new JSONObject();
		card.put("certificate_id", nextId(cards, "certificate_id"));
		card.put("certificate_no", in.getString("certificate_no"));
		card.put("certificate_type", in.getString("certificate_type"));
		card.put("certificate_name", in.getString("certificate_name"));
		card.put("bank_name", bank);
		card.put("is_default", in.getIntValue("is_default"));
		cards.add(card);
		return null;
	}

	/** One past the highest id the rows hold, so ids stay unique after a delete. */
	private static String nextId(JSONArray rows, String key) {
		int next = 1;
		for (Object o : rows) {
			next = Math.max(next, ((JSONObject) o).getIntValue(key) + 1);
		}
		return String.valueOf(next);
	}

	private static JSONObject card(JSONObject user, String certificateId) {
		JSONObject card = lookup(user.getJSONArray("cards"), "certificate_id", certificateId);
		if (card == null) {
			throw new Refused("银行卡不存在");
		}
		return card;
	}

	/** Pays the amount out to one of the user's cards, lowering the balance. */
	private Object withdraw(JSONObject user, JSONObject in) {
		card(user, in.getString("certificate_id"));
		BigDecimal amount = new BigDecimal(in.getString("amount"));
		BigDecimal balance = new BigDecimal(user.getString("balance"));
		if (amount.signum() <= 0) {
			throw new Refused("提现金额须大于0");
		}
		if (amount.compareTo(balance) > 0) {
			throw new Refused("余额不足");
		}
		user.put("balance", balance.subtract(amount).setScale(2).toPlainString());
		return null;
	}

	/** Goods and tasks whose title holds the key; type 0 is a task, 1 goods. */
	private Object search(String key) {
		JSONArray found = new JSONArray();
		for (Object o : data.getJSONArray("tasks")) {
			addFound(found, (JSONObject) o, "task_id", "task_title", 0, key);
		}
		for (Object o : data.getJSONArray("goods")) {
			addFound(found, (JSONObject) o, "goods_id", "goods_title", 1, key);
		}
		return page(found, 0, Integer.MAX_VALUE);
	}

	private void addFound(JSONArray found, JSONObject item, String id, String title, int type, String key) {
		if (key != null && item.getString(title).contains(key)) {
			JSONObject info = new JSONObject();
			info.put("id", item.getString(id));
			info.put("title", item.getString(title));
			info.put("cover_img_url", item.getString("cover_img_url"));
			info.put("img_url", item.getString("cover_img_url"));
			info.put("type", type);
			found.add(info);
		}
	}

	/** The task as the app reads it: task_end_time is the time left as day:hour:minute:second. */
	private JSONObject task(JSONObject task, String userId) {
		JSONObject info = withCollection(task, 0, userId);
		info.put("enroll_count", task.getJSONArray("staffs").size());
		long left = Math.max(0, Duration.between(LocalDateTime.now(), end(task)).getSeconds());
		info.put("has_expired", left == 0 ? 1 : 0);
		info.put("task_end_time", timeLeft(left));
		return info;
	}

	/** Seconds as day:hour:minute:second, the form the app's countdowns split. */
	private static String timeLeft(long left) {
		return String.format("%d:%d:%d:%d", left / 86400, left / 3600 % 24, left / 60 % 60, left % 60);
	}

	private static LocalDateTime end(JSONObject task) {
		return LocalDateTime.parse(task.getString("end_time").replace(' ', 'T'));
	}

	/** Signs the user up for the task at the price given; the task's staffs then hold it. */
	private Object signUp(JSONObject in) {
		JSONObject user = user(in.getString("user_id"));
		JSONObject task = find("tasks", "task_id", in.getString("task_id"));
		if (!end(task).isAfter(LocalDateTime.now())) {
			throw new Refused("此任务已过期");
		}
		for (Object o : task.getJSONArray("staffs")) {
			if (user.getString("user_id").equals(((JSONObject) o).getString("user_id"))) {
				throw new Refused("您已报名此任务");
			}
		}
		JSONObject staff = new JSONObject();
		staff.put("user_id", user.getString("user_id"));
		staff.put("staff_name", in.getString("name"));
		staff.put("mobile", in.getString("mobile"));
		staff.put("remove_price", in.getString("remove_price"));
		staff.put("finally_price", new BigDecimal(task.getString("price")).subtract(new BigDecimal(in.getString("remove_price"))).toPlainString());
		task.getJSONArray("staffs").add(staff);
		return null;
	}

	/** A copy of the item with is_collection 0 when the user keeps it among the favourites, else 1. */
	private JSONObject withCollection(JSONObject item, int collectionType, String userId) {
		JSONObject info = (JSONObject) item.clone();
		info.put("is_collection", 1);
		JSONObject user = userId == null ? null : lookup(data.getJSONArray("users"), "user_id", userId);
		if (user != null) {
			String id = item.getString(collectionType == 0 ? "task_id" : "goods_id");
			for (Object o : user.getJSONArray("collections")) {
				JSONObject kept = (JSONObject) o;
				if (kept.getIntValue("collection_type") == collectionType && id.equals(kept.getString("id"))) {
					info.put("is_collection", 0);
				}
			}
		}
		return info;
	}

	/** {"total_num":n,"data":[rows from start, at most size of them]}. */
	private static JSONObject page(JSONArray rows, int start, int size) {
		JSONObject page = new JSONObject();
		page.put("total_num", rows.size());
		page.put("data", new JSONArray(rows.subList(Math.min(start, rows.size()), (int) Math.min((long) start + size, rows.size()))));
		return page;
	}

	private JSONArray inRegion(String table, String region) {
		JSONArray rows = new JSONArray();
		for (Object o : data.getJSONArray(table)) {
			if (((JSONObject) o).getString("region").equals(region)) {
				rows.add(o);
			}
		}
		return rows;
	}

	private JSONObject find(String table, String key, String value) {
		JSONObject row = lookup(data.getJSONArray(table), key, value);
		if (row == null) {
			throw new Refused("没有找到相关信息");
		}
		return row;
	}

	/** The first row whose key holds the value, or null. */
	private static JSONObject lookup(JSONArray rows, String key, String value) {
		for (Object o : rows) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private JSONObject userInfo(JSONObject user) {
		JSONObject info = new JSONObject();
		for (String key : new String[] { "user_id", "user_img_url", "user_name", "balance", "share_num", "lottery_num" }) {
			info.put(key, user.get(key));
		}
		info.put("coupon_num", user.getJSONArray("coupons").size());
		return info;
	}

	private JSONObject user(String userId) {
		JSONObject user = lookup(data.getJSONArray("users"), "user_id", userId);
		if (user == null) {
			throw new Refused("请先登录");
		}
		return user;
	}

	private JSONObject userByTel(String tel) {
		return lookup(data.getJSONArray("users"), "tel", tel);
	}

	/** A request the server turns down; its message is the err the app shows. */
	private static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}
}
