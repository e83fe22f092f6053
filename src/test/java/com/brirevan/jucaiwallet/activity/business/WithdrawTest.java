/*
 * Covers withdrawing a balance for a merchant and for an agent, along with the withdrawal records
 * and paged balance records, by driving real activities under Robolectric. withdraw() and
 * agentWithdraw() open the withdraw screen from each role's main tabs. type() fills in the amount
 * and trade password, received() moves focus so the screen recomputes what reaches the card, and
 * the SMS code is read back through Stand.sms before commit. rows(), cell() and tap() are
 * package-level helpers, also used by TradeTest, for PullToRefreshListView lists; they account for
 * the header row the list adds. Balances are checked after a withdrawal on a newly opened withdraw
 * screen, and recorded fees through newestRecord().
 */
package com.brirevan.jucaiwallet.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.fragment.ProxyCenterFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing the balance to a bank card (a merchant's and an agent's), the withdrawal records and the balance records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

	@Before
	public void reset() {
		Stand.reset();
		org.robolectric.shadows.ShadowLog.clear();
	}

	/** The withdraw screen opened from the home tab, with its card and limits loaded. */
	private static BusinessWithdrawActivity withdraw(String mobile, String password) {
		// Logs in with status 4, then checks that both initialisation requests were logged before
		// returning, so a test reads balance and card only after they were requested.
		MainTabActivity tabs = LoginTest.login(mobile, password, "4");
		tabs.findViewById(R.id.ll_wytx).performClick();
		BusinessWithdrawActivity withdraw = Stand.next(tabs, BusinessWithdrawActivity.class);
		CollectTest.logged("提现参数初始化");
		CollectTest.logged("商户提现获取默认银行卡");
		return withdraw;
	}

	private static void type(BusinessWithdrawActivity w, String amount, String password) {
		Stand.type(w, R.id.et_business_withdraw_money, amount);
		Stand.type(w, R.id.et_business_withdraw_password, password);
	}

	/** Leaves the amount for the next field, as a tap there does: the screen shows what reaches the card. */
	private static String received(BusinessWithdrawActivity w) {
		// Focus goes to the amount field first so that moving it to the password field is a real
		// focus change. The screen rewrites the residual text on that change.
		w.findViewById(R.id.et_business_withdraw_money).requestFocus();
		w.findViewById(R.id.et_business_withdraw_password).requestFocus();
		return Stand.text(w, R.id.tv_business_withdraw_residual);
	}

	/** The app's own adapter behind a pull-to-refresh list (the list adds a header row). */
	static ListAdapter rows(View pullList) {
		// Returns null while the list has no adapter, which is what the await loops poll for. A
		// HeaderViewListAdapter is unwrapped so that counts exclude the header row.
		ListAdapter a = ((PullToRefreshListView) pullList).getRefreshableView().getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static String cell(View pullList, int row, int id) {
		ListView list = ((PullToRefreshListView) pullList).getRefreshableView();
		// The row index here is the wrapped adapter's position with no header offset, unlike
		// tap(); the row view is built anew by getView with no recycled view.
		return ((TextView) rows(pullList).getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** Taps a data row (the header takes list position 0). */
	static void tap(View pullList, int row) {
		ListView list = ((PullToRefreshListView) pullList).getRefreshableView();
		// ListView positions count the header first, so data row 0 is position 1. The clicked view
		// is passed as null and the id as 0.
		list.performItemClick(null, row + 1, 0);
	}

	/** Opens the withdrawal records from the screen's menu and the detail of the newest one. */
	private static BusinessWithdrawDetailActivity newestRecord(BusinessWithdrawActivity w) {
		// The newest record is taken to be data row 0 of the records list.
		w.findViewById(R.id.ll_recorder_menu).performClick();
		BusinessWithdrawRecorderActivity records = Stand.next(w, BusinessWithdrawRecorderActivity.class);
		View list = records.findViewById(R.id.lv_withdraw_list);
		Stand.await(() -> rows(list) != null);
		tap(list, 0);
		return Stand.next(records, BusinessWithdrawDetailActivity.class);
	}

	@Test
	public void withdrawToAChosenCardWithSmsCodeAndTradePassword() {
		BusinessWithdrawActivity withdraw = withdraw("13800000002", "merchant123");
		// 1500.00 is the starting balance that the second withdrawal's check subtracts from.
		assertEquals("账户余额 1500.00", Stand.text(withdraw, R.id.tv_business_withdraw_residual));
		assertEquals("中国工商银行", Stand.text(withdraw, R.id.tv_business_withdraw_name));

		withdraw.findViewById(R.id.rl_business_withdraw_bank).performClick();
		Intent request = Stand.nextIntent(withdraw);
		BusinessBankSelectActivity select = Robolectric.buildActivity(BusinessBankSelectActivity.class, request).setup().get();
		View cards = select.findViewById(R.id.lv_business_bank_list);
		Stand.await(() -> rows(cards) != null);
		assertEquals(3, rows(cards).getCount());
		// Picks the third of three cards. The selection screen answers with code 101, and its
		// result intent is fed back to the withdraw screen, which then shows that card.
		tap(cards, 2);
		assertEquals(101, shadowOf(select).getResultCode());
		shadowOf(withdraw).receiveResult(request, 101, shadowOf(select).getResultIntent());
		assertEquals("中国建设银行", Stand.text(withdraw, R.id.tv_business_withdraw_name));
		assertEquals("尾号 2333    储蓄卡", Stand.text(withdraw, R.id.tv_business_withdraw_numberAndType));

		type(withdraw, "200", "123456");
		// the first withdrawal of the day is free
		assertEquals("实际到账 200.00", received(withdraw));
		// Asking for the code is where amount and trade password are checked, as the refusal test
		// shows; only the success toast means a code was issued.
		withdraw.findViewById(R.id.ll_business_withdraw_code).performClick();
		Stand.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		Stand.type(withdraw, R.id.et_business_withdraw_code, Stand.sms("13800000002"));
		withdraw.findViewById(R.id.rl_withdraw_commit).performClick();
		BusinessWithdrawResultActivity result = Stand.next(withdraw, BusinessWithdrawResultActivity.class);
		assertEquals("200.00 元", Stand.text(result, R.id.tv_withdraw_result_money));
		assertEquals("中国建设银行", Stand.text(result, R.id.tv_withdraw_result_name));

		// A newly built withdraw screen reloads the balance: 1500.00 − 200.00 = 1300.00.
		BusinessWithdrawActivity again = Robolectric.buildActivity(BusinessWithdrawActivity.class).setup().get();
		Stand.await(() -> "账户余额 1300.00".equals(Stand.text(again, R.id.tv_business_withdraw_residual)));
		type(again, "321.50", "123456");
		// The second withdrawal carries a fee: 321.50 − 2.32 = 319.18 reaches the card.
		assertEquals("实际到账 319.18 (*已扣除2.32元手续费)", received(again));
		// the first was recorded free
		BusinessWithdrawDetailActivity detail = newestRecord(again);
		Stand.await(() -> "200.00".equals(Stand.text(detail, R.id.tv_withdraw_money)));
		assertEquals("0.00", Stand.text(detail, R.id.tv_withdraw_fee));
	}

	@Test
	public void overTheBalanceAndAWrongTradePasswordAreRefused() {
		BusinessWithdrawActivity withdraw = withdraw("13800000002", "merchant123");
		// 1600 exceeds the 1500.00 balance, so the tap on the code button is refused at once with
		// a toast.
		type(withdraw, "1600", "123456");
		withdraw.findViewById(R.id.ll_business_withdraw_code).performClick();
		assertEquals("账户余额不足1600.00元", ShadowToast.getTextOfLatestToast());

		// A valid amount with the wrong trade password is refused. The code button keeps its
		// initial label, so no countdown started.
		type(withdraw, "100", "654321");
		withdraw.findViewById(R.id.ll_business_withdraw_code).performClick();
		Stand.await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("发送验证码", Stand.text(withdraw, R.id.tv_business_withdraw_code));
	}

	@Test
	public void withoutATradePasswordTheMerchantIsSentToSetOne() {
		BusinessWithdrawActivity withdraw = withdraw("13800000010", "shop1010");
		// This account has no trade password, so a dialog appears as soon as the screen opens.
		// Confirming it opens the password setup in "setWithdraw" mode and finishes the withdraw
		// screen.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您未设置交易密码，无法进行转入操作", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TradePswActivity set = Stand.next(withdraw, TradePswActivity.class);
		assertEquals("setWithdraw", set.getIntent().getStringExtra("password"));
		assertTrue(withdraw.isFinishing());
	}

	@Test
	public void withdrawalRecordsOpenTheirDetail() {
		BusinessWithdrawActivity withdraw = withdraw("13800000002", "merchant123");
		withdraw.findViewById(R.id.ll_recorder_menu).performClick();
		BusinessWithdrawRecorderActivity records = Stand.next(withdraw, BusinessWithdrawRecorderActivity.class);
		View list = records.findViewById(R.id.lv_withdraw_list);
		Stand.await(() -> rows(list) != null);
		assertEquals(2, rows(list).getCount());
		assertEquals("中国工商银行(尾号3445)", cell(list, 0, R.id.tv_withdraw_bank_name));
		tap(list, 0);
		BusinessWithdrawDetailActivity detail = Stand.next(records, BusinessWithdrawDetailActivity.class);
		Stand.await(() -> "成功".equals(Stand.text(detail, R.id.tv_withdraw_state)));
		assertEquals("W20240002", Stand.text(detail, R.id.tv_withdraw_order));
		assertEquals("200.00", Stand.text(detail, R.id.tv_withdraw_money));
		assertEquals("2.20", Stand.text(detail, R.id.tv_withdraw_fee));
		assertEquals("中国工商银行", Stand.text(detail, R.id.tv_withdraw_bank));
	}

	@Test
	public void balanceRecordsArePaged() throws Exception {
		// The merchant login is needed only for its session; the collection code screen is then
		// built directly.
		CollectTest.merchant();
		// three customers pay the merchant's collection code: 11 records, one more than a page
		ActivityController<BusinessGatherMoneyCodeActivity> code = Robolectric.buildActivity(BusinessGatherMoneyCodeActivity.class).setup();
		android.widget.ImageView image = code.get().findViewById(R.id.iv_gather_super_code);
		// scan() gives null until the code image is filled. Each payment appends its amount to the
		// decoded code.
		Stand.await(() -> CollectTest.scan(image) != null);
		for (String amount : new String[]{"10.00", "20.00", "30.00"}) {
			CollectTest.pay(CollectTest.scan(image) + "&amount=" + amount);
		}
		// closed, as leaving it does: its timer renews the code every minute
		code.pause().stop().destroy();

		BusinessLeftMoneyActivity left = Robolectric.buildActivity(BusinessLeftMoneyActivity.class).setup().get();
		View list = left.findViewById(R.id.lv_left_list);
		Stand.await(() -> rows(list) != null);
		// The first page holds 10 rows. Pulling up requests the next page, which brings the single
		// 11th record.
		assertEquals(10, rows(list).getCount());
		Stand.pullUp(list);
		Stand.await(() -> rows(list).getCount() == 11);
		// Row 10 is the last record, read from the wrapped adapter, so no header offset applies.
		assertEquals("¥ 65.75", cell(list, 10, R.id.tv_trade_money));
	}

	private static BusinessWithdrawActivity agentWithdraw(MainTabActivity tabs) {
		// The agent's withdraw entry lives in the ProxyCenterFragment's view, so that fragment is
		// found among the tab fragments.
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (f instanceof ProxyCenterFragment) {
				f.getView().findViewById(R.id.ll_money).performClick();
			}
		}
		BusinessWithdrawActivity withdraw = Stand.next(tabs, BusinessWithdrawActivity.class);
		// Returns only once the balance text and a non-empty card name are shown, since this path
		// has no log check to lean on.
		Stand.await(() -> Stand.text(withdraw, R.id.tv_business_withdraw_residual).startsWith("账户余额 ")
				&& Stand.text(withdraw, R.id.tv_business_withdraw_name).length() > 0);
		return withdraw;
	}

	@Test
	public void agentWithdrawsToTheDefaultCard() {
		MainTabActivity tabs = LoginTest.login("13800000001", "agent123");
		BusinessWithdrawActivity withdraw = agentWithdraw(tabs);
		assertEquals("账户余额 3200.00", Stand.text(withdraw, R.id.tv_business_withdraw_residual));
		assertEquals("中国银行", Stand.text(withdraw, R.id.tv_business_withdraw_name));
		assertEquals("尾号 4556    储蓄卡", Stand.text(withdraw, R.id.tv_business_withdraw_numberAndType));
		// At 6 %, 412.60 × 0.06 = 24.756, shown as 24.76, so 412.60 − 24.76 = 387.84 reaches the
		// card; the record later shows the same 24.76 fee.
		type(withdraw, "412.60", "654321");
		// agents pay 6 % on every withdrawal
		assertEquals("实际到账 387.84 (*已扣减6个税点)", received(withdraw));
		withdraw.findViewById(R.id.ll_business_withdraw_code).performClick();
		Stand.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		Stand.type(withdraw, R.id.et_business_withdraw_code, Stand.sms("13800000001"));
		// the result screen opens when the server answers: forget the screens started before (the main tabs' permission request)
		shadowOf(withdraw).clearNextStartedActivities();
		withdraw.findViewById(R.id.rl_withdraw_commit).performClick();
		BusinessWithdrawResultActivity result = Stand.next(withdraw, BusinessWithdrawResultActivity.class);
		assertEquals("412.60", result.getIntent().getStringExtra("money"));
		assertEquals("中国银行", result.getIntent().getStringExtra("name"));
		// the balance the server now holds, and the charge it recorded
		BusinessWithdrawActivity again = agentWithdraw(tabs);
		// The balance drops by the full amount: 3200.00 − 412.60 = 2787.40.
		assertEquals("账户余额 2787.40", Stand.text(again, R.id.tv_business_withdraw_residual));
		BusinessWithdrawDetailActivity detail = newestRecord(again);
		Stand.await(() -> "412.60".equals(Stand.text(detail, R.id.tv_withdraw_money)));
		assertEquals("24.76", Stand.text(detail, R.id.tv_withdraw_fee));
	}
}
