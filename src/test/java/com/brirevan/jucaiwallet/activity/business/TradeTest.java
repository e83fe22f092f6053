/*
 * Drives the merchant's trade screens under Robolectric, starting from the main tabs that
 * CollectTest.merchant() returns and following each screen a click starts through Stand.next or
 * nextIntent. trades() is the shared entry point: it opens the list and waits for its rows before
 * any test reads totals. The filter and analysis tests return a filter screen's answer by feeding
 * its result intent back through receiveResult, using the same request intent. Expected counts and
 * amounts come from the merchant's seeded orders, so the year check depends on today's date.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.Stand.next;
import static com.brirevan.jucaiwallet.Stand.nextIntent;
import static com.brirevan.jucaiwallet.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Trades (today by default, totals, filter, detail) and the trade analysis. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {

	@Before
	public void reset() {
		// Both run before each test, so Stand's state is fresh and log checks such as
		// CollectTest.logged can only match lines this test produced.
		Stand.reset();
		org.robolectric.shadows.ShadowLog.clear();
	}

	/** The trade list opened from the home tab's "more" row, with today's trades and totals loaded. */
	private static BusinessTradeActivity trades() {
		MainTabActivity tabs = CollectTest.merchant();
		tabs.findViewById(R.id.ll_more).performClick();
		BusinessTradeActivity trades = next(tabs, BusinessTradeActivity.class);
		// rows() gives null until the list has an adapter, so this wait keeps the row counts that
		// follow from racing the load.
		Stand.await(() -> WithdrawTest.rows(trades.findViewById(R.id.lv_trade_list)) != null);
		CollectTest.logged("获取交易总数据");
		return trades;
	}

	/** Picks a date in the filter's date wheels. */
	private static void pickDate(BusinessTradeFilterActivity filter, int id, LocalDate d) {
		filter.findViewById(id).performClick();
		Stand.pick(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
	}

	@Test
	public void todaysTradesWithTotalsOpenTheirDetail() {
		BusinessTradeActivity trades = trades();
		Stand.await(() -> "2".equals(text(trades, R.id.tv_trade_count)));
		assertEquals("158.50", text(trades, R.id.tv_trade_money));
		View list = trades.findViewById(R.id.lv_trade_list);
		assertEquals(2, WithdrawTest.rows(list).getCount());

		// The test does not fix the order of the two rows, so it picks the row whose money cell
		// shows 100.00: row 0 if it does, otherwise row 1.
		int row = WithdrawTest.cell(list, 0, R.id.tv_trade_money).contains("100.00") ? 0 : 1;
		WithdrawTest.tap(list, row);
		BusinessTradeDetailActivity detail = next(trades, BusinessTradeDetailActivity.class);
		Stand.await(() -> text(detail, R.id.tv_business_detail_order).contains("P20240001"));
		assertEquals("微信支付", text(detail, R.id.tv_business_detail_name));
		assertEquals("¥ 100.00", text(detail, R.id.tv_business_detail_actual));
		assertEquals("交易状态：      成功", text(detail, R.id.tv_business_detail_state));
	}

	@Test
	public void filterRefusesAnEndBeforeTheStartAndNarrowsByDatesAndChannel() {
		BusinessTradeActivity trades = trades();
		trades.findViewById(R.id.ll_right).performClick();
		Intent request = nextIntent(trades);
		BusinessTradeFilterActivity filter = Robolectric.buildActivity(BusinessTradeFilterActivity.class, request).setup().get();

		LocalDate today = LocalDate.now();
		// Only the end date is moved, to yesterday, while the start keeps its default, so the
		// commit below is refused with a toast and no result is set.
		pickDate(filter, R.id.tv_filter_end_date, today.minusDays(1));
		assertEquals("23:59", text(filter, R.id.tv_filter_hour));
		filter.findViewById(R.id.tv_filter_commit).performClick();
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());

		pickDate(filter, R.id.tv_filter_start_date, today.minusDays(3));
		filter.findViewById(R.id.ll_filter_wx).performClick();
		filter.findViewById(R.id.tv_filter_commit).performClick();
		// 101 is the code the filter returns on a valid commit; the same code and intent are
		// handed back to the trade list.
		assertEquals(101, shadowOf(filter).getResultCode());
		shadowOf(trades).receiveResult(request, 101, shadowOf(filter).getResultIntent());
		// WeChat between three days ago and yesterday: P20240003 only
		Stand.await(() -> "1".equals(text(trades, R.id.tv_trade_count)));
		assertEquals("200.00", text(trades, R.id.tv_trade_money));
	}

	@Test
	public void analysisByDayAndByYear() {
		MainTabActivity tabs = CollectTest.merchant();
		tabs.findViewById(R.id.money_layout).performClick();
		// Idling the main looper commits the tab switch, so the analysis icon on the newly shown
		// tab exists before it is clicked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		tabs.findViewById(R.id.iv_market_anlyze).performClick();
		BusinessAnalyzeActivity analyze = next(tabs, BusinessAnalyzeActivity.class);
		Stand.await(() -> "2".equals(text(analyze, R.id.tv_analyze_count)));
		assertEquals("158.50", text(analyze, R.id.tv_analyze_money));
		CollectTest.logged("获取分析数据");
		assertEquals("交易额(元)", text(analyze, R.id.tv_y_label));

		analyze.findViewById(R.id.ll_right).performClick();
		Intent request = nextIntent(analyze);
		BusinessAnalyzeFilterActivity filter = Robolectric.buildActivity(BusinessAnalyzeFilterActivity.class, request).setup().get();
		// Reset clears any earlier filter choice before year mode is chosen, so the committed
		// range is the current year.
		filter.findViewById(R.id.tv_filter_reset).performClick();
		filter.findViewById(R.id.tv_filter_year_select).performClick();
		filter.findViewById(R.id.tv_filter_commit).performClick();
		shadowOf(analyze).receiveResult(request, 101, shadowOf(filter).getResultIntent());
		assertEquals(LocalDate.now().getYear() + "年", text(analyze, R.id.tv_trade_date));

		// the merchant's seeded orders, by days before today, that fall in this year
		int[] days = {0, 0, 1, 3, 10, 40};
		double[] amounts = {100, 58.5, 200, 1200, 35, 66};
		int count = 0;
		double sum = 0;
		// Counts only the orders whose date falls in the current year. In mid-year all six
		// qualify: 6 orders totalling 1659.50. Less than ten days into a year, the 10-day and
		// 40-day orders fall in the previous year, leaving 4 orders totalling 1558.50.
		for (int i = 0; i < days.length; i++) {
			if (LocalDate.now().minusDays(days[i]).getYear() == LocalDate.now().getYear()) {
				count++;
				sum += amounts[i];
			}
		}
		String expected = String.valueOf(count);
		Stand.await(() -> expected.equals(text(analyze, R.id.tv_analyze_count)));
		// The sum is formatted with the app's own MoneyFormatUtil, so the expected text follows
		// the same rule as the screen.
		assertEquals(MoneyFormatUtil.money2Format(sum), text(analyze, R.id.tv_analyze_money));
	}
}
