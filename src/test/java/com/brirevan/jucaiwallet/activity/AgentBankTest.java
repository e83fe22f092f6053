/*
 * Drives the agent's bank-card screen under Robolectric: each test logs in as the agent, opens the
 * card list from the me tab and checks what the list shows after each action. The myBank helpers
 * return only once the list has rows, and cards reads one text view per data row through the
 * shared rows helper of AgentMerchantsTest. One test switches the default card and then deletes
 * the other card. The second test adds a card through the add screen's picker and popup, then
 * reopens the list on the same tabs to read the card back.
 */
package com.brirevan.jucaiwallet.activity;

import static com.brirevan.jucaiwallet.Stand.text;
import static com.brirevan.jucaiwallet.activity.AgentMerchantsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agent's bank cards (from the "me" tab). */
@RunWith(RobolectricTestRunner.class)
public class AgentBankTest {

	@Before
	public void reset() {
		// Runs before every test; both tests take the two cards asserted in the first test as the
		// starting list, so the new card lands at index 2.
		Stand.reset();
	}

	private static MyBankActivity myBank() {
		return myBank(LoginTest.login("13800000001", "agent123"));
	}

	private static MyBankActivity myBank(MainTabActivity tabs) {
		tabs.findViewById(R.id.me_layout).performClick();
		// The me tab's content only exists after the tab switch has built it, so the blank row is
		// looked up again after the wait rather than kept from before.
		Stand.await(() -> tabs.findViewById(R.id.rl_me_blank) != null);
		tabs.findViewById(R.id.rl_me_blank).performClick();
		MyBankActivity bank = Stand.next(tabs, MyBankActivity.class);
		// Returning only once a card number is listed lets callers compare whole lists without
		// racing the load.
		Stand.await(() -> cards(bank, R.id.tv_bank_bank_number).size() > 0);
		return bank;
	}

	private static List<String> cards(MyBankActivity bank, int textId) {
		return rows(bank, R.id.lv_bank_list, textId);
	}

	/** Taps a button of a card's row and confirms the dialog it opens. */
	private static void confirmOnRow(MyBankActivity bank, int row, int button, String question) {
		// The pull-to-refresh widget wraps the real ListView, whose header views come before the
		// data rows.
		ListView list = ((PullToRefreshListView) bank.findViewById(R.id.lv_bank_list)).getRefreshableView();
		// The row index is shifted by the header count so row 0 is the first card; getView builds
		// a fresh row, and its button responds because the adapter wires it while building the
		// row.
		list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(button).performClick();
		// The dialog's question is checked before confirming, so a tap on the wrong row or button
		// fails here instead of changing the wrong card.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void cardIsMadeDefaultAndTheOtherDeleted() {
		MyBankActivity bank = myBank();
		assertEquals(List.of("6216600011223344556", "6228480011223344557"), cards(bank, R.id.tv_bank_bank_number));
		assertEquals(List.of("默认选定", "设为默认"), cards(bank, R.id.tv_bank_default_bind));
		// Row 1 is the second card, and the question quotes its last four digits: 4557 from
		// 6228480011223344557.
		confirmOnRow(bank, 1, R.id.ll_bank_default_bind, "确定将尾号为 4557 的银行卡设为默认吗？");
		// Success shows as the two labels swapping rows; the card order itself stays the same.
		Stand.await(() -> cards(bank, R.id.tv_bank_default_bind).equals(List.of("设为默认", "默认选定")));
		assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
		// the default card cannot be deleted
		ListView list = ((PullToRefreshListView) bank.findViewById(R.id.lv_bank_list)).getRefreshableView();
		// No dialog is expected here, since tapping delete on the default card only raises a
		// toast.
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.ll_bank_delete).performClick();
		assertEquals("无法删除默认绑定银行卡", ShadowToast.getTextOfLatestToast());
		// an agent deletes the other card after confirming, without a trade password
		confirmOnRow(bank, 0, R.id.ll_bank_delete, "确定删除尾号为 4556 的银行卡吗？");
		// After row 0 is deleted, only the former second card is left.
		Stand.await(() -> cards(bank, R.id.tv_bank_bank_number).equals(List.of("6228480011223344557")));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addedCardIsListed() {
		MainTabActivity tabs = LoginTest.login("13800000001", "agent123");
		MyBankActivity bank = myBank(tabs);
		bank.findViewById(R.id.ll_right).performClick();
		BankAddActivity add = Stand.next(bank, BankAddActivity.class);
		// The holder's name is filled in by the screen itself, and waiting for it means the screen
		// has loaded before the number is typed.
		Stand.await(() -> ((TextView) add.findViewById(R.id.et_bank_add_name)).getText().toString().equals("王代理"));
		Stand.type(add, R.id.et_bank_add_number, "6225880099887766");
		// the bank, from the picker
		add.findViewById(R.id.rl_bank_add_bankName).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		NumberPicker banks = find(picker.getWindow().getDecorView(), NumberPicker.class);
		// Index 4 of the bank column is the entry the next assertion expects to appear as the
		// chosen bank.
		banks.setValue(4);
		// The picker's confirm button is found by matching its text to the pickerview_submit
		// string.
		submitOf(picker.getWindow().getDecorView(), add.getString(R.string.pickerview_submit)).performClick();
		assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_bank_add_bankName)).getText().toString());
		// the type, from the popup
		add.findViewById(R.id.rl_card_type).performClick();
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		types.getContentView().findViewById(R.id.ll_type_chuxu).performClick();
		add.findViewById(R.id.rl_commit).performClick();
		// The add screen finishing marks the save as done, and only then is the success toast
		// read.
		Stand.await(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// the card list, opened again, reads it back from the server
		MyBankActivity again = myBank(tabs);
		// Index 2 follows the two starting cards, so the added card comes last.
		assertEquals("6225880099887766", cards(again, R.id.tv_bank_bank_number).get(2));
		assertEquals("招商银行", cards(again, R.id.tv_bank_bank_name).get(2));
		assertEquals("[储蓄卡]", cards(again, R.id.tv_bank_bank_style).get(2));
	}

	/**
	 * Searches the view tree depth-first in pre-order, the given view included, and returns the
	 * first view of the class; returns null when the tree holds none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Uses the same pre-order walk to match a TextView by exact text; buttons match too, since
	 * they extend TextView, and null is returned when nothing matches.
	 */
	private static View submitOf(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = submitOf(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
