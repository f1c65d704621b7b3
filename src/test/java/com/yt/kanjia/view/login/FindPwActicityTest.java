/*
 * Drives the forgotten-password flow on Robolectric against the test shop server held by the rule.
 * The number screen sends the phone, the code screen takes the SMS code the server recorded plus a
 * new password, and a login afterwards proves which password is current. Each click that sends a
 * request is followed by ShopServerRule.answer before its outcome is asserted. The tests cover the
 * full success path, refusals for an unknown number, a wrong code and a stopped server, and a code
 * screen opened directly with the phone and password as extras.
 */
package com.yt.kanjia.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.LocalUserData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Find the password through the SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class FindPwActicityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Opens the number screen, types the phone and presses its button, then waits in answer() so
	 * the server's reply has been handled before the caller checks the toast or the next started
	 * activity.
	 */
	private FindPwActicity ask(String tel) throws InterruptedException {
		FindPwActicity find = Robolectric.buildActivity(FindPwActicity.class).setup().get();
		((EditText) find.findViewById(R.id.et_phonenumber)).setText(tel);
		find.findViewById(R.id.btn_register).performClick();
		ShopServerRule.answer();
		return find;
	}

	@Test
	public void newPasswordAfterTheCodeLogsIn() throws Exception {
		FindPwActicity find = ask("13800000001");
		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(VerifyCodeActicity.class.getName(), next.getComponent().getClassName());

		// The code screen is built from the exact intent the number screen started, so whatever
		// extras it set reach it; on this path the password row is visible.
		VerifyCodeActicity verify = Robolectric.buildActivity(VerifyCodeActicity.class, next).setup().get();
		assertEquals(View.VISIBLE, verify.findViewById(R.id.lear_pw).getVisibility());
		((EditText) verify.findViewById(R.id.et_verifycode)).setText(shop.server.smsCode("13800000001"));
		((EditText) verify.findViewById(R.id.et_pw)).setText("654321");
		verify.findViewById(R.id.btn_register).performClick();
		ShopServerRule.answer();
		assertEquals(LoginActicity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

		// The old password 123456 must now fail and leave no user info, while the new one loads
		// the account named 张三.
		LoginActicityTest.logIn("13800000001", "123456");
		assertNull(LocalUserData.getInstance().getUserInfo());
		LoginActicityTest.logIn("13800000001", "654321");
		assertEquals("张三", LocalUserData.getInstance().getUserInfo().user_name);
	}

	@Test
	public void anUnknownNumberAndAWrongCodeAreRefusedAndALostConnectionIsShown() throws Exception {
		FindPwActicity find = ask("13900000009");
		// 13900000009 is not in the test server's data, so the request is refused with the
		// server's message and no code screen is started.
		assertEquals("手机号不存在！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(find).getNextStartedActivity());

		Intent next = shadowOf(ask("13800000001")).getNextStartedActivity();
		VerifyCodeActicity verify = Robolectric.buildActivity(VerifyCodeActicity.class, next).setup().get();
		((EditText) verify.findViewById(R.id.et_verifycode)).setText("x" + shop.server.smsCode("13800000001"));
		((EditText) verify.findViewById(R.id.et_pw)).setText("654321");
		// The x prefix makes the typed code differ from the recorded one.
		verify.findViewById(R.id.btn_register).performClick();
		ShopServerRule.answer();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A refused code leaves the screen open for another try.
		assertFalse(verify.isFinishing());

		// The same press with the server stopped must end in the app's no-network message instead
		// of a server reply.
		shop.server.stop();
		verify.findViewById(R.id.btn_register).performClick();
		ShopServerRule.answer();
		assertEquals(verify.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withFlag101ThePasswordPassedInIsSent() throws Exception {
		// Only called so the server has sent a code for this number; the number screen itself is
		// not used further.
		ask("13800000001");
		// The intent carries the phone and the new password, so the code screen hides its own
		// password row and the test types only the code.
		Intent intent = new Intent().putExtra("phone", "13800000001").putExtra("pw", "654321");
		VerifyCodeActicity verify = Robolectric.buildActivity(VerifyCodeActicity.class, intent).setup().get();
		assertEquals(View.GONE, verify.findViewById(R.id.lear_pw).getVisibility());
		((EditText) verify.findViewById(R.id.et_verifycode)).setText(shop.server.smsCode("13800000001"));
		verify.findViewById(R.id.btn_register).performClick();
		ShopServerRule.answer();
		assertEquals(LoginActicity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
		LoginActicityTest.logIn("13800000001", "654321");
		assertEquals("张三", LocalUserData.getInstance().getUserInfo().user_name);
	}
}
