/*
 * Robolectric tests of quick pay, driven from the home tab's keypad. Typing an amount and pressing
 * pay opens the channel list. The channel row chosen leads either to FastPayActivity and then
 * FastpayCommitActivity, or to HXPayActivity. On the last screen the trade password is entered, an
 * SMS code is requested and the payment is committed. The helpers chain in order: keypad() logs
 * in, channels() enters 500 and waits for the channel data, tap() picks a row, fill() types the
 * card data. detailOf500() then reads the recorded fee and settlement from the trade list.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.activity.business.CollectTest.keys;
import static com.brirevan.jucaiwallet.Stand.next;
import static com.brirevan.jucaiwallet.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** UnionPay quick pay: amount, channel, credit card, SMS code and trade password. */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {

	@Before
	public void reset() {
		// Clears Robolectric's captured log as well, so the log checks in channels() cannot be met
		// by entries from an earlier test.
		Stand.reset();
		org.robolectric.shadows.ShadowLog.clear();
	}

	/** The quick-pay keypad opened from the home tab. */
	private static BusinessFastPayKeyBordActivity keypad(String mobile, String password) {
		MainTabActivity tabs = LoginTest.login(mobile, password, "4");
		// The home tab's quick-pay entry opens the amount keypad.
		tabs.findViewById(R.id.ll_kjsk).performClick();
		return next(tabs, BusinessFastPayKeyBordActivity.class);
	}

	/** Types 500 on the keypad and pays: the channel screen, with its channels, card count and settlement card loaded. */
	private static BusinessChannelActivity channels(BusinessFastPayKeyBordActivity keypad) {
		// Clears first so earlier keystrokes don't add digits, then 5, 0, 0 make 500 before pay.
		keys(keypad, R.id.btn_keyboard_clear, R.id.btn_keyboard_five, R.id.btn_keyboard_zero, R.id.btn_keyboard_zero, R.id.btn_keyboard_pay);
		BusinessChannelActivity channel = next(keypad, BusinessChannelActivity.class);
		ListView list = channel.findViewById(R.id.lv_channel_list);
		// The adapter is set only once the channel list has loaded.
		Stand.await(() -> list.getAdapter() != null);
		CollectTest.logged("快捷支付初始化");
		CollectTest.logged("结算银行卡");
		// The amount is shown with two decimals: 500 becomes ¥500.00.
		assertEquals("¥500.00", text(channel, R.id.tv_channel_money));
		return channel;
	}

	/** Taps a channel: 0 大额快捷支付 (settles to the balance), 2 无积分快捷 (settles to the bank card). */
	private static void tap(BusinessChannelActivity channel, int row) {
		((ListView) channel.findViewById(R.id.lv_channel_list)).performItemClick(null, row, 0);
	}

	/** The detail of today's 500.00 trade, opened from the trade list. */
	private static BusinessTradeDetailActivity detailOf500() {
		BusinessTradeActivity trades = Robolectric.buildActivity(BusinessTradeActivity.class).setup().get();
		View list = trades.findViewById(R.id.lv_trade_list);
		// Waits until the trade list holds three trades. The loop then scans for the row whose
		// amount contains 500.00 and expects that such a row exists.
		Stand.await(() -> WithdrawTest.rows(list) != null && WithdrawTest.rows(list).getCount() == 3);
		int row = 0;
		while (!WithdrawTest.cell(list, row, R.id.tv_trade_money).contains("500.00")) {
			row++;
		}
		WithdrawTest.tap(list, row);
		BusinessTradeDetailActivity detail = next(trades, BusinessTradeDetailActivity.class);
		// The fee text fills in only after the detail has loaded, so an empty fee means it is
		// still loading.
		Stand.await(() -> text(detail, R.id.tv_business_detail_fee).length() > 0);
		return detail;
	}

	/**
	 * Types the same CVV2, expiry and phone on either pay screen; only the field ids differ
	 * between screens.
	 */
	private static void fill(android.app.Activity a, int cvv2, int date, int tel) {
		Stand.type(a, cvv2, "123");
		Stand.type(a, date, "1228");
		Stand.type(a, tel, "13800000002");
	}

	@Test
	public void quickPayWithACreditCardSmsCodeAndTradePassword() {
		BusinessFastPayKeyBordActivity keypad = keypad("13800000002", "merchant123");
		// The header button opens an explanation screen for quick pay.
		keypad.findViewById(R.id.ll_right).performClick();
		ShowAskActivity ask = next(keypad, ShowAskActivity.class);
		assertEquals(ask.getString(R.string.show_ask_fast_title), text(ask, R.id.tv_head_name));

		BusinessChannelActivity channel = channels(keypad);
		tap(channel, 0);
		FastPayActivity pay = next(channel, FastPayActivity.class);
		// The card fills in asynchronously; the seeded merchant's credit card ends in 3344.
		Stand.await(() -> "招商银行(3344)".equals(text(pay, R.id.tv_fast_bank)));
		fill(pay, R.id.et_fast_cvv2, R.id.et_fast_date, R.id.et_fast_tel);
		pay.findViewById(R.id.rl_commit).performClick();
		FastpayCommitActivity commit = next(pay, FastpayCommitActivity.class);

		Stand.type(commit, R.id.et_fast_psw, "123456");
		// Requesting the SMS code sends the trade password along, so the code is only sent once
		// the password is accepted.
		commit.findViewById(R.id.ll_fast_code).performClick();
		Stand.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		Stand.type(commit, R.id.et_fast_verify_code, Stand.sms("13800000002"));
		commit.findViewById(R.id.rl_commit).performClick();
		Stand.await(commit::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A successful payment closes the whole chain back past the keypad.
		assertTrue(pay.isFinishing() && channel.isFinishing() && keypad.isFinishing());

		BusinessTradeActivity trades = Robolectric.buildActivity(BusinessTradeActivity.class).setup().get();
		// The trade count and total include this payment: three trades totalling 658.50.
		Stand.await(() -> "3".equals(text(trades, R.id.tv_trade_count)));
		assertEquals("658.50", text(trades, R.id.tv_trade_money));
		// 0.60% and the channel's fixed 2.00, credited to the balance
		BusinessTradeDetailActivity detail = detailOf500();
		// 500 × 0.60% = 3.00, plus the fixed 2.00, gives 5.00.
		assertEquals("手续费：         ¥ 5.00", text(detail, R.id.tv_business_detail_fee));
		assertEquals("到账方式：  余额", text(detail, R.id.tv_settle_type));
	}

	@Test
	public void channelSettlingToTheBankCardPaysThroughHXPay() {
		BusinessChannelActivity channel = channels(keypad("13800000002", "merchant123"));
		tap(channel, 2);
		HXPayActivity pay = next(channel, HXPayActivity.class);
		// The channel screen passes the card's bank as the "bankId" extra, here ICBC.
		assertEquals("ICBC", pay.getIntent().getStringExtra("bankId"));
		Stand.await(() -> "招商银行(3344)".equals(text(pay, R.id.tv_hx_card)));
		fill(pay, R.id.et_hx_cvv2, R.id.et_hx_date, R.id.et_hx_tel);
		Stand.type(pay, R.id.et_hx_psw, "123456");
		pay.findViewById(R.id.ll_hx_code).performClick();
		Stand.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		Stand.type(pay, R.id.et_hx_code, Stand.sms("13800000002"));
		// Here one screen takes the card data, password and SMS code together and commits.
		pay.findViewById(R.id.rl_hx_commit).performClick();
		Stand.await(pay::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(channel.isFinishing());
		// recorded on that channel: 0.55% and its fixed 1.00, credited to the bank card
		BusinessTradeDetailActivity detail = detailOf500();
		assertEquals("快捷无积分支付", text(detail, R.id.tv_business_detail_name));
		// 500 × 0.55% = 2.75, plus the fixed 1.00, gives 3.75.
		assertEquals("手续费：         ¥ 3.75", text(detail, R.id.tv_business_detail_fee));
		assertEquals("到账方式：  银行卡", text(detail, R.id.tv_settle_type));
	}

	@Test
	public void wrongTradePasswordAndAmountUnderTheChannelMinimumAreRefused() {
		BusinessFastPayKeyBordActivity keypad = keypad("13800000002", "merchant123");
		// Without a clear, 5 and 0 make 50, which is under the 100 minimum, so pay is refused with
		// a toast.
		keys(keypad, R.id.btn_keyboard_five, R.id.btn_keyboard_zero, R.id.btn_keyboard_pay);
		Stand.await(() -> "单笔金额不能小于100元".equals(ShadowToast.getTextOfLatestToast()));

		// channels() clears the keypad first, so the same keypad now holds 500.
		BusinessChannelActivity channel = channels(keypad);
		tap(channel, 0);
		FastPayActivity pay = next(channel, FastPayActivity.class);
		Stand.await(() -> "招商银行(3344)".equals(text(pay, R.id.tv_fast_bank)));
		fill(pay, R.id.et_fast_cvv2, R.id.et_fast_date, R.id.et_fast_tel);
		pay.findViewById(R.id.rl_commit).performClick();
		FastpayCommitActivity commit = next(pay, FastpayCommitActivity.class);
		Stand.type(commit, R.id.et_fast_psw, "654321");
		commit.findViewById(R.id.ll_fast_code).performClick();
		// A wrong trade password is refused at the SMS-code request, before any code is sent.
		Stand.await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void merchantWithoutCreditCardAddsOne() {
		BusinessChannelActivity channel = channels(keypad("13800000010", "shop1010"));
		// no rate of its own: the channel's default rate and fixed part
		ListView list = channel.findViewById(R.id.lv_channel_list);
		// The row label joins rate and fixed part as "0.60%+2.00元".
		assertEquals("费率：0.60%+2.00元", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_channel_fee)).getText().toString());
		tap(channel, 0);
		// With no credit card on file, tapping a channel opens the add-card screen instead of a
		// pay screen.
		CreditCardAddActivity add = next(channel, CreditCardAddActivity.class);
		CollectTest.logged("添加信用卡数据初始化");
		Stand.type(add, R.id.et_credit_number, "6225880099887766");
		add.findViewById(R.id.et_credit_bank).performClick();
		// Picks entry 4 from the bank chooser opened by the bank field.
		Stand.pick(4);
		add.findViewById(R.id.rl_commit).performClick();
		Stand.await(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// Built directly with amount 500, the pay screen now shows the new card, ending in 7766,
		// the last four digits of the number typed.
		FastPayActivity pay = Robolectric.buildActivity(FastPayActivity.class,
				new android.content.Intent().putExtra("money", "500")).setup().get();
		Stand.await(() -> "招商银行(7766)".equals(text(pay, R.id.tv_fast_bank)));
	}
}
