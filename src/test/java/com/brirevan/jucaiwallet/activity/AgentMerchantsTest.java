/*
 * Tests the agent's merchant screens under Robolectric: the merchant list and its pull-to-refresh,
 * the search screen with its server-kept history, and a merchant's detail page with its rate
 * wheel. Each test logs in as the agent and opens the list from the agent centre's tile. Search
 * screens are built by hand from the intent the list records, and their result is handed back
 * through receiveResult so the list can narrow. The helpers rows, tap, type and wheelItems are
 * package-visible and are also used by the bank and team tests.
 */
package com.brirevan.jucaiwallet.activity;

import static com.brirevan.jucaiwallet.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.fragment.ProxyCenterFragment;
import com.brirevan.jucaiwallet.widget.WheelPickView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The agent's merchants: the list, the search with its history, and a merchant's information and rates. */
@RunWith(RobolectricTestRunner.class)
public class AgentMerchantsTest {

	@Before
	public void reset() {
		Stand.reset();
	}

	/** Logs in as the agent and opens merchant management from the agent centre's tile. */
	private static BusinessManageActivity manage() {
		MainTabActivity tabs = LoginTest.login("13800000001", "agent123");
		// The tile lives in a fragment's view, so every fragment of the tabs is checked and the
		// tile is tapped in any ProxyCenterFragment found.
		for (android.support.v4.app.Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (f instanceof ProxyCenterFragment) {
				f.getView().findViewById(R.id.ll_proxy).performClick();
			}
		}
		BusinessManageActivity manage = Stand.next(tabs, BusinessManageActivity.class);
		// The list loads after the screen opens, so callers get it only once the first merchant
		// code shows.
		Stand.await(() -> rows(manage, R.id.tv_merchant_code).size() > 0);
		return manage;
	}

	private static ListView list(BusinessManageActivity manage) {
		return ((PullToRefreshListView) manage.findViewById(R.id.lv_business_list)).getRefreshableView();
	}

	/** The text of one view in each row of the list (header rows left out). */
	static List<String> rows(android.app.Activity screen, int listId, int textId) {
		View view = screen.findViewById(listId);
		// Accepts both a plain ListView and a pull-to-refresh list, whose inner ListView holds the
		// adapter.
		ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
		List<String> texts = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// With no adapter set yet the result is empty, so conditions such as size() > 0 can be
		// polled before the screen has loaded.
		if (adapter == null) {
			return texts;
		}
		// Once a ListView has header or footer views, its adapter counts them too. For example,
		// with 1 header, 3 data rows and 1 footer the count is 5, and i runs from 1 to 3.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			// Each row is built afresh from the adapter rather than read off the screen, so rows
			// scrolled out of view are read as well.
			View row = adapter.getView(i, null, list);
			// Every data row must contain the text view; a row without it throws here.
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private static List<String> rows(BusinessManageActivity manage, int textId) {
		return rows(manage, R.id.lv_business_list, textId);
	}

	/** Taps the row of the list at this position (counting data rows only). */
	static void tap(ListView list, int row) {
		// Shifting by the header count lets callers count data rows only, so row 0 is the first
		// data row.
		int position = list.getHeaderViewsCount() + row;
		// The freshly built row goes to the list's item-click listener with position and id both
		// set to the shifted position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Opens the search from the list's search bar. */
	private static BusinessSearchActivity openSearch(BusinessManageActivity manage, ShadowActivity.IntentForResult[] asked) {
		manage.findViewById(R.id.ll_search).performClick();
		// Robolectric does not launch started activities, so the request is taken from the shadow
		// and stored in asked for the caller to answer later.
		asked[0] = shadowOf(manage).getNextStartedActivityForResult();
		assertEquals(BusinessSearchActivity.class.getName(), asked[0].intent.getComponent().getClassName());
		// The search screen is built and taken through its lifecycle to resumed, using the very
		// intent the list sent.
		BusinessSearchActivity search = Robolectric.buildActivity(BusinessSearchActivity.class, asked[0].intent).setup().get();
		// Returns once the history has loaded, shown either as the empty placeholder or as at
		// least one history row.
		Stand.await(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE || history(search).size() > 0);
		return search;
	}

	private static List<String> history(BusinessSearchActivity search) {
		return rows(search, R.id.lv_search, R.id.tv_name);
	}

	/** Types into the field one character at a time, as a keyboard does (the field's filter sees each one). */
	static void type(EditText field, String text) {
		for (char c : text.toCharArray()) {
			// Appending one char at a time runs the field's input filters on each character, which
			// the special-character test depends on.
			field.getText().append(c);
		}
	}

	@Test
	public void listShowsTheAgentsMerchantsAndReloadsOnPull() {
		BusinessManageActivity manage = manage();
		assertEquals(List.of("商户号：M0002", "商户号：M0003", "商户号：M0005"), rows(manage, R.id.tv_merchant_code));
		PullToRefreshListView pull = manage.findViewById(R.id.lv_business_list);
		Stand.pullDown(pull);
		assertTrue(pull.isHeaderShown());
		Stand.await(() -> !pull.isHeaderShown());
		assertEquals(List.of("张三", "李四", ""), rows(manage, R.id.tv_merchant_name));
	}

	@Test
	public void searchNarrowsTheListAndIsKeptInTheHistory() {
		BusinessManageActivity manage = manage();
		ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
		BusinessSearchActivity search = openSearch(manage, asked);
		assertEquals(List.of("张三"), history(search));
		type(search.findViewById(R.id.et_search), "李四");
		search.findViewById(R.id.ll_search).performClick();
		Stand.await(search::isFinishing);
		// The list receives the search's result code and intent by hand, with the original request
		// intent, because the two activities were built apart.
		assertEquals(101, shadowOf(search).getResultCode());
		shadowOf(manage).receiveResult(asked[0].intent, 101, shadowOf(search).getResultIntent());
		// The list counts as narrowed once exactly one merchant is left.
		Stand.await(() -> rows(manage, R.id.tv_merchant_code).size() == 1);
		assertEquals(List.of("商户号：M0003"), rows(manage, R.id.tv_merchant_code));
		// The new search is added after the entry that was already there.
		assertEquals(List.of("张三", "李四"), history(openSearch(manage, asked)));
	}

	@Test
	public void historyEntriesAreDeletedOneOrAll() {
		BusinessManageActivity manage = manage();
		ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
		BusinessSearchActivity search = openSearch(manage, asked);
		type(search.findViewById(R.id.et_search), "李四");
		search.findViewById(R.id.ll_search).performClick();
		Stand.await(search::isFinishing);
		BusinessSearchActivity again = openSearch(manage, asked);
		assertEquals(List.of("张三", "李四"), history(again));
		// delete one: the row's delete button
		ListView lv = again.findViewById(R.id.lv_search);
		// This search list is read with no header offset, so its first row sits at adapter
		// position 0.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_delete).performClick();
		Stand.await(() -> history(again).equals(List.of("李四")));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// delete all, after confirming
		again.findViewById(R.id.tv_search).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要清空历史搜索吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Stand.await(() -> again.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
		assertTrue(history(again).isEmpty());
		// the server keeps no history now
		BusinessSearchActivity last = openSearch(manage, asked);
		assertEquals(View.VISIBLE, last.findViewById(R.id.ll_empty).getVisibility());
		assertTrue(history(last).isEmpty());
	}

	@Test
	public void searchRefusesEmptyFieldsAndSpecialCharactersAndReportsNoMatch() {
		BusinessManageActivity manage = manage();
		BusinessSearchActivity search = openSearch(manage, new ShadowActivity.IntentForResult[1]);
		EditText field = search.findViewById(R.id.et_search);
		search.findViewById(R.id.ll_search).performClick();
		assertEquals("请输入商户名称/店主姓名/手机号", ShadowToast.getTextOfLatestToast());
		// The filter drops the @, the spaces and the %, leaving only the two characters checked
		// next.
		type(field, "张@三 %");
		assertEquals("张三", field.getText().toString());
		field.setText("");
		type(field, "不存在的店");
		search.findViewById(R.id.ll_search).performClick();
		// A search with no match raises this toast, clears the field and leaves the screen open,
		// as the next two assertions check.
		Stand.await(() -> "没有相关信息哦！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", field.getText().toString());
		assertTrue(!search.isFinishing());
	}

	/** Opens a merchant's page from its row of the list. */
	private static BusinessFeeSetActivity feeSet(int row) {
		BusinessManageActivity manage = manage();
		tap(list(manage), row);
		BusinessFeeSetActivity fee = Stand.next(manage, BusinessFeeSetActivity.class);
		// A non-empty status text is taken as the sign that the page's details have loaded.
		Stand.await(() -> ((TextView) fee.findViewById(R.id.tv_fee_business_state)).getText().length() > 0);
		return fee;
	}

	/** Taps the channel's row and returns the wheel of the dialog it opens, once the wheel holds its rates. */
	private static WheelPickView openWheel(BusinessFeeSetActivity fee, int row, int rates) {
		// The one-element array lets the lambda hand the found wheel back out.
		WheelPickView[] wheel = new WheelPickView[1];
		Stand.await(() -> {
			ListView lv = fee.findViewById(R.id.lv_fee);
			lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			wheel[0] = dialog.findViewById(R.id.wheel_view_wv);
			// the wheel's rates are worked out in the background after the page loads: tap again if they were not ready
			if (((ViewGroup) wheel[0].getChildAt(0)).getChildCount() == rates + 2) {
				return true;
			}
			// The unready dialog is dismissed so the next attempt reads the dialog that its own
			// tap opened.
			dialog.dismiss();
			return false;
		});
		return wheel[0];
	}

	static List<String> wheelItems(WheelPickView wheel) {
		ViewGroup items = (ViewGroup) wheel.getChildAt(0);
		List<String> texts = new ArrayList<>();
		// The first and last children are left out, so 73 children yield the texts of children 1
		// to 71.
		for (int i = 1; i < items.getChildCount() - 1; i++) {
			texts.add(((TextView) items.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	@Test
	public void merchantRateIsSetWithTheWheelWithinItsRange() {
		BusinessFeeSetActivity fee = feeSet(0);
		assertEquals("张三便利店", text(fee, R.id.tv_fee_business_name));
		assertEquals("便利店/超市", text(fee, R.id.tv_fee_business_yw));
		assertEquals("张三", text(fee, R.id.tv_fee_business_xm));
		assertEquals("13800000002", text(fee, R.id.tv_fee_business_tel));
		assertEquals("已视频认证", text(fee, R.id.tv_fee_business_state));
		assertEquals("0.38%", rows(fee, R.id.lv_fee, R.id.tv_fee).get(0));
		// WeChat Pay: 0.30% to 1%, in steps of 0.01%; the wheel opens on the current rate
		WheelPickView wheel = openWheel(fee, 0, 71);
		List<String> offered = wheelItems(wheel);
		assertEquals("0.30%", offered.get(0));
		assertEquals("1.00%", offered.get(70));
		wheel.setSeletion(offered.indexOf("0.45%"));
		// Idling the main looper runs whatever the selection posted before the choice is
		// confirmed.
		shadowOf(Looper.getMainLooper()).idle();
		Stand.confirm();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the wheel opens a second dialog that quotes the pay type and the chosen rate.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定将微信支付费率修改为0.45%？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Stand.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		// reloaded from the server
		Stand.await(() -> rows(fee, R.id.lv_fee, R.id.tv_fee).size() == 7 && "0.45%".equals(rows(fee, R.id.lv_fee, R.id.tv_fee).get(0)));
	}

	@Test
	public void uncertifiedMerchantsRatesCannotBeChanged() {
		BusinessFeeSetActivity fee = feeSet(2);
		assertEquals("未填写资料", text(fee, R.id.tv_fee_business_state));
		ListView lv = fee.findViewById(R.id.lv_fee);
		// The latest dialog is captured before the tap, so the equality check below proves the tap
		// opened no new dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		assertEquals("该商户未通过认证，无法修改费率", ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		// The fee list keeps its adapter after the refused tap.
		assertNotNull(lv.getAdapter());
	}
}
