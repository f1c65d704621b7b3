/*
 * Exercises the bargain request form SXKanActivity. fill() types every text field, and
 * chooseKind() picks a category from the dialog list. The province, city and district spinners
 * come from DBhelper and reload each other as selections change. A complete form from a logged-in
 * user starts ChoseKjsActivity with the form flag and the chosen kind, location, count and is_fast
 * extras. The first test follows that intent through ChoseKjsActivityTest.choose,
 * InvalitePriviceActicity and KanJiaActivity. Incomplete input or a quantity that cannot be parsed
 * is refused with a toast, and a logged-out user is sent to LoginActicity.
 */
package com.yt.kanjia.view.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.common.constants.Constant;
import com.yt.kanjia.db.DBhelper;
import com.yt.kanjia.view.homepage.ChoseKjsActivity;
import com.yt.kanjia.view.homepage.ChoseKjsActivityTest;
import com.yt.kanjia.view.homepage.InvalitePriviceActicity;
import com.yt.kanjia.view.login.LoginActicity;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The bargain form, its checks and the spinners from OrderAddress.db. */
@RunWith(RobolectricTestRunner.class)
public class SXKanActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	private static void type(SXKanActivity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/** Opens the form and fills every field but the kind, which comes from its dialog. */
	static SXKanActivity fill() {
		SXKanActivity form = Robolectric.buildActivity(SXKanActivity.class).setup().get();
		// Idling the main looper after setup lets work posted during creation, such as the
		// spinners' selection callbacks, run before the fields are typed and checked.
		shadowOf(Looper.getMainLooper()).idle();
		type(form, R.id.et_produect_name, "格力");
		type(form, R.id.et_type1, "KFR-35");
		type(form, R.id.et_prices, "3000");
		type(form, R.id.et_numbers, "2");
		type(form, R.id.et_address, "鼓楼区五四路1号");
		return form;
	}

	/**
	 * A click on et_type opens a dialog whose list is tapped at this position, with the same
	 * number as row id. Position 5 shows "电器" in the field and sends "electrical" as the type
	 * extra.
	 */
	static void chooseKind(SXKanActivity form, int position) {
		form.findViewById(R.id.et_type).performClick();
		ListView kinds = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		kinds.performItemClick(null, position, position);
	}

	@Test
	public void aFullFormGoesOnToTheBargainersWithItsExtras() throws Exception {
		LoginActicityTest.logIn("13800000001", "123456");
		SXKanActivity form = fill();
		// By default the province is 福建省, with 9 cities, and the first city, 福州市, has 13
		// districts.
		assertEquals("福建省", ((Spinner) form.findViewById(R.id.tv_province)).getSelectedItem());
		assertEquals(9, ((Spinner) form.findViewById(R.id.tv_city)).getAdapter().getCount());
		assertEquals(13, ((Spinner) form.findViewById(R.id.tv_area)).getAdapter().getCount());
		chooseKind(form, 5);
		assertEquals("电器", ((TextView) form.findViewById(R.id.et_type)).getText().toString());

		form.findViewById(R.id.tv_kanjia).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(ChoseKjsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Constant.flag_form_sxk, next.getIntExtra("flag", 0));
		assertEquals("electrical", next.getStringExtra("type"));
		assertEquals("福州市", next.getStringExtra("city"));
		assertEquals("鼓楼区", next.getStringExtra("area"));
		// The quantity typed as "2" arrives as an int extra.
		assertEquals(2, next.getIntExtra("count", 0));
		assertEquals(1, next.getIntExtra("is_fast", 0));

		// Row 1 of the bargainers is chosen because position 0 is the refresh header. That
		// bargainer's sxk button leads to the quote screen.
		Intent details = shadowOf(ChoseKjsActivityTest.choose(next, 1)).getNextStartedActivity();
		InvalitePriviceActicity staff = Robolectric.buildActivity(InvalitePriviceActicity.class, details).setup().get();
		staff.findViewById(R.id.tv_sxk).performClick();
		KanJiaActivity quote = Robolectric.buildActivity(KanJiaActivity.class, shadowOf(staff).getNextStartedActivity()).setup().get();
		// 6000 matches the typed price 3000 times the quantity 2.
		assertEquals("6000", ((TextView) quote.findViewById(R.id.tv_price)).getText().toString());
	}

	/** Picks the row of this name in the spinner, as a tap would. */
	private static void select(SXKanActivity form, int id, String name) {
		// The loop does not stop at the first match, so a name listed twice ends on its last row.
		// A name that is absent leaves the selection unchanged, and the assertion below fails.
		Spinner spinner = (Spinner) form.findViewById(id);
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (name.equals(spinner.getAdapter().getItem(i))) {
				spinner.setSelection(i);
			}
		}
		// setSelection delivers its selection callback through the main looper. Idling here lets a
		// province or city change reload the next spinner before anything reads it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(name, spinner.getSelectedItem());
	}

	@Test
	public void anotherProvincesCityGivesItsDistrictsAndTheFormPassesTheChosenNames() throws Exception {
		LoginActicityTest.logIn("13800000001", "123456");
		SXKanActivity form = fill();
		select(form, R.id.tv_province, "广东省");
		// 广东省 has 21 cities. Choosing 深圳市 then resets the district spinner to that city's first
		// row, 罗湖区.
		assertEquals(21, ((Spinner) form.findViewById(R.id.tv_city)).getAdapter().getCount());
		select(form, R.id.tv_city, "深圳市");
		assertEquals("罗湖区", ((Spinner) form.findViewById(R.id.tv_area)).getSelectedItem());
		select(form, R.id.tv_area, "南山区");
		chooseKind(form, 5);

		form.findViewById(R.id.tv_kanjia).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals("广东省", next.getStringExtra("province"));
		assertEquals("深圳市", next.getStringExtra("city"));
		assertEquals("南山区", next.getStringExtra("area"));
		// The assertion checks that DBhelper's static mContext holds the application context, not
		// the form activity.
		assertSame(form.getApplicationContext(), ReflectionHelpers.getStaticField(DBhelper.class, "mContext"));
	}

	@Test
	public void anIncompleteFormOrAnOverlongQuantityIsRefusedAndALoggedOutUserLogsInFirst() {
		// There is no login, and fill() leaves the kind empty, so the first click gets the
		// incomplete-form toast and starts nothing.
		SXKanActivity form = fill();
		form.findViewById(R.id.tv_kanjia).performClick();
		assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(form).getNextStartedActivity());

		// Eleven nines are beyond the int range of 2147483647, so the quantity is rejected with
		// the wrong-quantity toast rather than the incomplete-form one.
		type(form, R.id.et_numbers, "99999999999");
		form.findViewById(R.id.tv_kanjia).performClick();
		assertEquals("请填写正确的数量！", ShadowToast.getTextOfLatestToast());
		// The quantity is restored, and kind 0 is chosen, so the form is complete and only the
		// missing login can stop the fast-bargain click.
		type(form, R.id.et_numbers, "2");

		chooseKind(form, 0);
		form.findViewById(R.id.tv_kuaikan).performClick();
		assertEquals(LoginActicity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}
}
