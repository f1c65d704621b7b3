/*
 * Tests the bank card list of the logged-in seeded user, which starts with one card. A card is
 * added by choosing a bank in ChoseBankActivity, whose result is handed back to the list, and
 * typing a name and number; a long press followed by the confirm deletes one. The static cards and
 * delete helpers are also used by CashActivityTest to remove the only card.
 */
package com.yt.kanjia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.kanjia.R;
import com.yt.kanjia.ShopServerRule;
import com.yt.kanjia.view.login.LoginActicityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bank cards, added with the chosen bank and deleted after the confirm. */
@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@Before
	public void logIn() throws InterruptedException {
		// Takes the tab-host intent the login started off the queue, so later
		// getNextStartedActivity checks see only intents from the screen under test.
		shadowOf(LoginActicityTest.logIn("13800000001", "123456")).getNextStartedActivity();
	}

	/**
	 * The list is loaded from the server on setup, so answer() runs before the caller reads the
	 * adapter.
	 */
	static BankListActivity cards() throws InterruptedException {
		BankListActivity cards = Robolectric.buildActivity(BankListActivity.class).setup().get();
		ShopServerRule.answer();
		return cards;
	}

	/** Long-presses the card at this row and confirms the delete. */
	static void delete(BankListActivity cards, int row) throws InterruptedException {
		ListView list = (ListView) cards.findViewById(R.id.list_view);
		// The listener is called directly with a null view; row serves as both position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		// The confirm dialog is the latest one shown, and its tv_sure button sends the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		ShopServerRule.answer();
	}

	@Test
	public void aCardIsAddedWithTheChosenBankAndDeletedAfterTheConfirm() throws Exception {
		BankListActivity cards = cards();
		ListView list = (ListView) cards.findViewById(R.id.list_view);
		assertEquals(1, list.getAdapter().getCount());

		cards.findViewById(R.id.tv_bank_type).performClick();
		Intent pick = shadowOf(cards).getNextStartedActivityForResult().intent;
		ChoseBankActivity banks = Robolectric.buildActivity(ChoseBankActivity.class, pick).setup().get();
		// st_6 is expected to be the entry for 中国建设银行, as the assertion below checks.
		banks.findViewById(R.id.st_6).performClick();
		// The picker's result code and intent are fed back to the list by hand, which is how the
		// list learns the chosen bank.
		shadowOf(cards).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("中国建设银行", ((TextView) cards.findViewById(R.id.tv_bank_type)).getText().toString());
		((EditText) cards.findViewById(R.id.et_name)).setText("张三");
		((EditText) cards.findViewById(R.id.et_bank_number)).setText("6217000000000000002");
		cards.findViewById(R.id.tv_sure).performClick();
		ShopServerRule.answer();
		// The new card comes after the seeded one, at position 1.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("中国建设银行", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_bank)).getText().toString());

		delete(cards, 0);
		assertEquals(1, list.getAdapter().getCount());
		// A newly built list, loaded again from the server, still has one card, so the delete
		// reached the server and not only the adapter.
		assertEquals(1, ((ListView) cards().findViewById(R.id.list_view)).getAdapter().getCount());
	}

	@Test
	public void aCardWithoutABankIsRefusedAndALostConnectionIsShown() throws Exception {
		BankListActivity cards = cards();
		((EditText) cards.findViewById(R.id.et_name)).setText("张三");
		((EditText) cards.findViewById(R.id.et_bank_number)).setText("6217000000000000002");
		// No bank was picked, so the add is refused on the screen before any request.
		cards.findViewById(R.id.tv_sure).performClick();
		assertEquals("请选择银行！", ShadowToast.getTextOfLatestToast());

		shop.server.stop();
		// With the server stopped the delete fails, and the card must stay in the list.
		delete(cards, 0);
		assertEquals(cards.getString(R.string.error_nonet_again), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ListView) cards.findViewById(R.id.list_view)).getAdapter().getCount());
	}
}
