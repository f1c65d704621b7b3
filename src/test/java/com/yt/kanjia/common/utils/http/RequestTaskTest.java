/*
 * Checks RequestTask end to end against a local HttpServer: one path records the request body and
 * returns a fixed JSON reply, the other answers 500. Each test points the server property at one
 * path, runs a request on the AsyncTask pool and polls until the callback reports an act. The
 * callback stores either the response or the exception, together with that act.
 */
package com.yt.kanjia.common.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
	private HttpServer server;
	private String received;
	private BaseResponse success;
	private BusinessException error;
	/**
	 * -1 means no callback yet; send stops polling once a callback sets it to the request's
	 * RESULT_ACT.
	 */
	private int callbackAct = -1;

	private final BusinessResolver.BusinessCallback<BaseResponse> callback = new BusinessResolver.BusinessCallback<BaseResponse>() {
		@Override
		public void onSuccess(BaseResponse response, int act) {
			success = response;
			callbackAct = act;
		}

		@Override
		public void onError(BusinessException e, int act) {
			error = e;
			callbackAct = act;
		}
	};

	@Before
	public void startServer() throws Exception {
		// Port 0 picks a free port, and a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ok", exchange -> {
			received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = "{\"rtnCode\":1,\"err\":\"密码错误\",\"act\":3,\"version\":1,\"prmOut\":\"{}\"}"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.createContext("/fail", exchange -> {
			// -1 means no response body; the 500 status is what has to arrive at onError.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Cleared so that a later test can't reach this stopped server through a leftover
		// property.
		System.clearProperty(BusinessRequest.SERVER_PROPERTY);
	}

	private void send(String path, int resultAct) throws InterruptedException {
		System.setProperty(BusinessRequest.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + path);
		BusinessRequest request = new BusinessRequest(1, 0);
		request.paramsJSON = "{\"act\":3,\"prmIn\":{\"tel\":\"13800000000\"}}";
		request.cls = BaseResponse.class;
		request.isShowProDialog = false;
		request.RESULT_ACT = resultAct;
		RequestTask task = new RequestTask(callback, RuntimeEnvironment.getApplication());
		task.showDialog(request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		// Up to 500 rounds of 10 ms, about 5 seconds; idling the main looper lets the task deliver
		// its result to the callback on the main thread.
		for (int i = 0; i < 500 && callbackAct < 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void postsTheJsonAndParsesTheAnswerOnTheMainThread() throws Exception {
		send("/ok", 7);
		assertEquals("{\"act\":3,\"prmIn\":{\"tel\":\"13800000000\"}}", received);
		assertNull(error);
		// The callback gets the request's RESULT_ACT, 7, not the act 3 carried in the reply.
		assertEquals(7, callbackAct);
		assertEquals(3, success.act);
		assertEquals(1, success.rtnCode);
		assertEquals("密码错误", success.err);
	}

	@Test
	public void aServerFailureGoesToOnError() throws Exception {
		send("/fail", 5);
		assertNull(success);
		assertNotNull(error);
		assertEquals(5, callbackAct);
	}
}
