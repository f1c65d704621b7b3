/*
 * Checks the login screen against the test shop server: a right password stores the user and the
 * number, opens the tab host and finishes the screen, while a wrong or empty password leaves
 * nobody logged in. The static logIn helpers are also called by the other screen tests, to reach a
 * logged-in state or to prove which password the server now accepts.
 */
package com.yt.kanjia.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.common.AppInfoStore;
import com.yt.kanjia.view.MainTabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActicityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** Fills in the login screen and presses its button; the answer's callbacks have run on return. */
	public static LoginActicity logIn(String tel, String password) throws InterruptedException {
		// A bare intent gives the plain login screen.
		return logIn(new Intent(), tel, password);
	}

	/** The same, on a login started with this intent. */
	public static LoginActicity logIn(Intent intent, String tel, String password) throws InterruptedException {
		// setup() takes the activity through create, start and resume, so its fields exist and any
		// remembered number is already filled in.
		LoginActicity login = Robolectric.buildActivity(LoginActicity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(tel);
		((EditText) login.findViewById(R.id.et_pws)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		ShopServerRule.answer();
		return login;
	}

	@Test
	public void loginKeepsTheUserAndNumberButNotThePasswordAndOpensTheTabs() throws Exception {
		LoginActicity login = logIn("13800000001", "123456");
		assertEquals("张三", LocalUserData.getInstance().getUserInfo().user_name);
		assertEquals("1", LocalUserData.getInstance().getUserId());
		assertEquals("13800000001", AppInfoStore.getLoginUserName());
		assertEquals(MainTabHost.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		// A second login screen shows the remembered number but an empty password field, so only
		// the number is kept between logins.
		LoginActicity again = Robolectric.buildActivity(LoginActicity.class).setup().get();
		assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.et_pws)).getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheServersErrAndAnEmptyFieldIsNotSent() throws Exception {
		LoginActicity login = logIn("13800000001", "000000");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(LocalUserData.getInstance().isUserLoginState());
		assertFalse(login.isFinishing());

		// Reset so the next assertion can only see the toast from the empty-password attempt, not
		// the earlier server error.
		ShadowToast.reset();
		// An empty password is caught on the screen itself, so the toast is the local prompt and
		// no user gets stored.
		logIn("13800000001", "");
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		assertNull(LocalUserData.getInstance().getUserInfo());
	}
}
