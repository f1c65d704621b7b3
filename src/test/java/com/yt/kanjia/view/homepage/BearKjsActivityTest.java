/*
 * Tests the bargain task list BearKjsActivity, the task detail BargainDivisionDataActicity and the
 * sign-up form ApplyKjiaActicity, each with a user logged in by the @Before method. The list
 * adapter counts 2 rows beyond its tasks, with position 0 used as the refresh header. Clicking the
 * last row loads more tasks, collecting a task changes its label in lists opened later, and a
 * refresh for another saved city empties the list. The detail shows a countdown and the enrolled
 * staff, and a sign-up adds its person to that staff list.
 */
package com.yt.kanjia.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.bean.classity.TastInfo;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bargain tasks, their detail and the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class BearKjsActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@Before
	public void logIn() throws InterruptedException {
		// The intent the login screen started is taken and dropped; the tests only need the
		// logged-in state.
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
	}

	private static ListView tasks() throws InterruptedException {
		// A fresh list activity is built on each call and answered before returning, so each list
		// shows the server's current data.
		BearKjsActivity bear = Robolectric.buildActivity(BearKjsActivity.class).setup().get();
		ShopServerRule.answer();
		return (ListView) bear.findViewById(R.id.list_view);
	}

	/** The task detail opened from the list's row at this position (0 is the refresh header). */
	private static BargainDivisionDataActicity detail(int position) throws InterruptedException {
		ListView list = tasks();
		list.performItemClick(null, position, position);
		// The list's context is the BearKjsActivity that built it, which holds the intent started
		// by the row click.
		Intent detail = shadowOf((BearKjsActivity) list.getContext()).getNextStartedActivity();
		return Robolectric.buildActivity(BargainDivisionDataActicity.class, detail).setup().get();
	}

	private static String collectLabel(ListView list, int row) {
		// The row index is shifted by one to step over the header at adapter position 0.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.tv_collect)).getText().toString();
	}

	@Test
	public void theListPagesAndCollectsATask() throws Exception {
		ListView list = tasks();
		// The first page has 10 tasks, plus the 2 extra rows.
		assertEquals(10 + 2, list.getAdapter().getCount());
		// Position 11 is the last of the 12 rows. Clicking it loads 2 more tasks, making 12 tasks
		// and 14 rows.
		list.performItemClick(null, 11, 11);
		ShopServerRule.answer();
		assertEquals(12 + 2, list.getAdapter().getCount());

		// getView(1) builds the first task's row, and its collect label sends the request.
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_collect).performClick();
		ShopServerRule.answer();
		assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
		// Newly built lists show the first task as collected and the second as not.
		assertEquals("已收藏", collectLabel(tasks(), 0));
		assertEquals("收藏", collectLabel(tasks(), 1));

		ShareManager.setValue(list.getContext(), "current_city", "泉州市");
		((BearKjsActivity) list.getContext()).onRefresh();
		ShopServerRule.answer();
		assertEquals(0 + 2, list.getAdapter().getCount());
	}

	@Test
	public void theDetailCountsDownAndListsTheStaff() throws Exception {
		BargainDivisionDataActicity detail = detail(2);
		assertEquals("求砍价：两室一厅半包装修", ((TextView) detail.findViewById(R.id.tv_TitleName)).getText().toString());
		assertEquals("1名砍价师报名砍价", ((TextView) detail.findViewById(R.id.tv_enroll_count)).getText().toString());
		assertEquals(1, ((ListView) detail.findViewById(R.id.listView)).getAdapter().getCount());
		TextView countdown = (TextView) detail.findViewById(R.id.tv_tast_times);
		String first = countdown.getText().toString();
		assertTrue(first, first.matches("活动倒计时：\\d+天\\d+小时\\d+分\\d+秒"));
		// Sleeping just over a second of real time and then idling the main looper lets at least
		// one countdown update be delivered, so the text must change.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(first, countdown.getText().toString());

		TastInfo over = (TastInfo) detail.getIntent().getSerializableExtra("tran_data");
		// An end time made of four zero fields should show zero in every unit after a tick.
		over.task_end_time = "0:0:0:0";
		BargainDivisionDataActicity done = Robolectric.buildActivity(BargainDivisionDataActicity.class,
				new Intent().putExtra("tran_data", over)).setup().get();
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("活动倒计时：0天0小时0分0秒", ((TextView) done.findViewById(R.id.tv_tast_times)).getText().toString());
	}

	@Test
	public void aSignUpUnder100IsRefusedAndOneOf100IsShownInTheTask() throws Exception {
		BargainDivisionDataActicity detail = detail(2);
		detail.findViewById(R.id.tv_sxk).performClick();
		Intent apply = shadowOf(detail).getNextStartedActivity();
		// The sign-up receives the task id "102" as a plain string.
		assertEquals("102", apply.getStringExtra("tran_data"));
		ApplyKjiaActicity signUp = Robolectric.buildActivity(ApplyKjiaActicity.class, apply).setup().get();
		((EditText) signUp.findViewById(R.id.et_userName)).setText("张三");
		((EditText) signUp.findViewById(R.id.et_phone)).setText("13800000001");
		((EditText) signUp.findViewById(R.id.et_price)).setText("99");
		// 99 is below the 100 minimum.
		signUp.findViewById(R.id.btnRegister).performClick();
		assertEquals("价格不能小于100元！", ShadowToast.getTextOfLatestToast());
		((EditText) signUp.findViewById(R.id.et_price)).setText("99999999999");
		signUp.findViewById(R.id.btnRegister).performClick();
		assertEquals("请填写正确的价格！", ShadowToast.getTextOfLatestToast());

		((EditText) signUp.findViewById(R.id.et_price)).setText("100");
		// Exactly 100 passes, so the minimum is inclusive. Confirming the success dialog finishes
		// the form.
		signUp.findViewById(R.id.btnRegister).performClick();
		ShopServerRule.answer();
		assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		assertTrue(signUp.isFinishing());

		ListView staff = (ListView) detail(2).findViewById(R.id.listView);
		// The reopened detail now has 2 staff, and the new sign-up is in the second row.
		assertEquals(2, staff.getAdapter().getCount());
		assertEquals("张三", ((TextView) staff.getAdapter().getView(1, null, staff).findViewById(R.id.tv_name)).getText().toString());

		ApplyKjiaActicity offline = Robolectric.buildActivity(ApplyKjiaActicity.class, apply).setup().get();
		((EditText) offline.findViewById(R.id.et_userName)).setText("李四");
		((EditText) offline.findViewById(R.id.et_phone)).setText("13900000002");
		((EditText) offline.findViewById(R.id.et_price)).setText("100");
		// With the server stopped, the request fails, and the no-network toast is shown while the
		// form stays open.
		shop.server.stop();
		offline.findViewById(R.id.btnRegister).performClick();
		ShopServerRule.answer();
		assertEquals(offline.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
		assertFalse(offline.isFinishing());
	}
}
