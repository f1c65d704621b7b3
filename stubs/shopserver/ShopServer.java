package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the shop's server, which can't be had here. A small HTTP server on loopback: it
 * takes the app's POSTed JSON ({"act":n,"prmIn":{..}}), does the act's work on its own data
 * (seeded from stubs/shopserver/seed.json, changed while it runs) and answers in the envelope
 * RequestTask parses: {"rtnCode":0,"err":"","act":n,"version":1,"prmOut":"<JSON text>"}; a
 * refusal has rtnCode 1 and says why in err. The SMS codes it makes are printed to its log, as
 * the SMS gateway would send them.
 * From Java: ShopServer.start(0) on a free port; from the command line:
 * mvn -B compile exec:java -Dexec.mainClass=shopserver.ShopServer -Dexec.args=8080
 */
public class ShopServer {
	public static final String SEED = "stubs/shopserver/seed.json";

	private final HttpServer http;
	private final JSONObject data;
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();

	private ShopServer(HttpServer http, JSONObject data) {
		this.http = http;
		this.data = data;
	}

	public static ShopServer start(int port) throws IOException {
		String seed = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final ShopServer server = new ShopServer(http, JSON.parseObject(seed));
		http.createContext("/", exchange -> server.handle(exchange));
		http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("shop server at " + server.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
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
		} catch (Refused e) {
			answer.put("rtnCode", 1);
			answer.put("err", e.getMessage());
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
		case 21:
			return changePassword(in);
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

	private JSONObject userInfo(JSONObject user) {
		JSONObject info = new JSONObject();
		for (String key : new String[] { "user_id", "user_img_url", "user_name", "balance", "share_num", "lottery_num" }) {
			info.put(key, user.get(key));
		}
		info.put("coupon_num", user.getJSONArray("coupons").size());
		return info;
	}

	private JSONObject user(String userId) {
		for (Object o : data.getJSONArray("users")) {
			if (((JSONObject) o).getString("user_id").equals(userId)) {
				return (JSONObject) o;
			}
		}
		throw new Refused("请先登录");
	}

	private JSONObject userByTel(String tel) {
		for (Object o : data.getJSONArray("users")) {
			if (((JSONObject) o).getString("tel").equals(tel)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** A request the server turns down; its message is the err the app shows. */
	private static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}
}
