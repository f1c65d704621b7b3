/*
 * Runs registration against the test shop server: the number field asks for an SMS code, the code
 * the server recorded is typed back with two passwords and a user name, and the register button
 * submits. Success finishes the screen and leaves the new number ready on the login screen.
 * Mismatched passwords, a too-short number, an already registered number and a stopped server are
 * each refused with their own toast. The register helper always sets the name 李四, which the login
 * check later reads back.
 */
package com.yt.kanjia.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.view.mine.ProtocolActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActicityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Waits for two answers: one for the code request, so smsCode can return what the server sent
	 * for tel, and one for the registration itself.
	 */
	private RegisterActicity register(String tel, String password, String again) throws InterruptedException {
		RegisterActicity register = Robolectric.buildActivity(RegisterActicity.class).setup().get();
		((EditText) register.findViewById(R.id.et_phone)).setText(tel);
		register.findViewById(R.id.tv_verify_code).performClick();
		ShopServerRule.answer();
		((EditText) register.findViewById(R.id.et_verify_code)).setText(shop.server.smsCode(tel));
		((EditText) register.findViewById(R.id.et_pws)).setText(password);
		((EditText) register.findViewById(R.id.et_pws1)).setText(again);
		((EditText) register.findViewById(R.id.et_userName)).setText("李四");
		register.findViewById(R.id.btnRegister).performClick();
		ShopServerRule.answer();
		return register;
	}

	@Test
	public void registersWithTheSmsCodeAndTheNewUserLogsIn() throws Exception {
		RegisterActicity register = register("13900000002", "abc123", "abc123");
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(register.isFinishing());

		// A fresh login screen is expected to show the just registered number in its user field.
		LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
		assertEquals("13900000002", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
		LoginActicityTest.logIn("13900000002", "abc123");
		assertEquals("李四", LocalUserData.getInstance().getUserInfo().user_name);
	}

	@Test
	public void aBadNumberGetsNoCodeAndTheAgreementOpens() {
		RegisterActicity register = Robolectric.buildActivity(RegisterActicity.class).setup().get();
		TextView code = (TextView) register.findViewById(R.id.tv_verify_code);
		((EditText) register.findViewById(R.id.et_phone)).setText("1390000");
		// 1390000 has only seven digits, so it is refused on the screen with a toast and no
		// request, which is why no answer() is needed here.
		code.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(0, code.getTag());

		register.findViewById(R.id.tv_xieyi).performClick();
		assertEquals(ProtocolActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mismatchedPasswordsAndAKnownNumberAreRefusedAndALostConnectionIsShown() throws Exception {
		// abc123 and abc124 differ, so the screen refuses and stays open.
		RegisterActicity mismatched = register("13900000003", "abc123", "abc124");
		assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
		assertFalse(mismatched.isFinishing());

		// 13800000001 already exists in the test server's data, so the server refuses it.
		RegisterActicity known = register("13800000001", "abc123", "abc123");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertFalse(known.isFinishing());

		// Pressing again with the server stopped must show the no-network message.
		shop.server.stop();
		known.findViewById(R.id.btnRegister).performClick();
		ShopServerRule.answer();
		assertEquals(known.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
	}
}
