/*
 * Changes the password of the seeded account 13800000001 through the update screen, which needs an
 * SMS code, the old password and the new one typed twice. The change helper logs in with 123456,
 * fetches the code and submits 888888 with the old password given. The tests check that 888888
 * then logs in, and that a wrong old password and a stopped server are refused.
 */
package com.yt.kanjia.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** Change the password of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserActicityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	private UpdateUserActicity change(String oldPassword) throws InterruptedException {
		// The screen works on the logged-in user, so the login must come first.
		LoginActicityTest.logIn("13800000001", "123456");
		UpdateUserActicity update = Robolectric.buildActivity(UpdateUserActicity.class).setup().get();
		((EditText) update.findViewById(R.id.et_phone)).setText("13800000001");
		update.findViewById(R.id.tv_verify_code).performClick();
		ShopServerRule.answer();
		((EditText) update.findViewById(R.id.et_verify_code)).setText(shop.server.smsCode("13800000001"));
		((EditText) update.findViewById(R.id.et_old_pws)).setText(oldPassword);
		((EditText) update.findViewById(R.id.et_new_pws1)).setText("888888");
		((EditText) update.findViewById(R.id.et_new_pws2)).setText("888888");
		update.findViewById(R.id.btnRegister).performClick();
		ShopServerRule.answer();
		return update;
	}

	@Test
	public void theNewPasswordLogsIn() throws Exception {
		UpdateUserActicity update = change("123456");
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(update.isFinishing());

		// Clearing the stored user means only the following login can set the user id, so the
		// assertion proves 888888 was accepted.
		LocalUserData.getInstance().setUserInfo(null);
		LoginActicityTest.logIn("13800000001", "888888");
		assertEquals("1", LocalUserData.getInstance().getUserId());
	}

	@Test
	public void aWrongOldPasswordIsRefusedAndALostConnectionIsShown() throws Exception {
		// 111111 is not the account's password, so the server refuses and the screen stays open.
		UpdateUserActicity update = change("111111");
		assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());

		// Pressing again with the server stopped must show the no-network message.
		shop.server.stop();
		update.findViewById(R.id.btnRegister).performClick();
		ShopServerRule.answer();
		assertEquals(update.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
	}
}
