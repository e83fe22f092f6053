/*
 * Tests the agent centre's remaining screens under Robolectric: the sub-agent list, search,
 * details and rate; earnings by period; trade records by day and pay type; settlement records; the
 * invitation QR code with its share sheet; and the agent information form. Most tests go through
 * fromCentre, which logs in and taps one tile of the centre fragment, and then wait on a shown
 * total or row count before asserting. The row, tap, type and wheel helpers come from
 * AgentMerchantsTest. withText and pickers walk a dialog's view tree to reach controls that the
 * tests do not look up by id.
 */
package com.brirevan.jucaiwallet.activity;

import static com.brirevan.jucaiwallet.Stand.text;
import static com.brirevan.jucaiwallet.activity.AgentMerchantsTest.rows;
import static com.brirevan.jucaiwallet.activity.AgentMerchantsTest.tap;
import static com.brirevan.jucaiwallet.activity.AgentMerchantsTest.type;
import static com.brirevan.jucaiwallet.activity.AgentMerchantsTest.wheelItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.fragment.ProxyCenterFragment;
import com.brirevan.jucaiwallet.widget.WheelPickView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agent's team and reports: sub-agents, earnings, trades, settlements, the invitation and the agent's information. */
@RunWith(RobolectricTestRunner.class)
public class AgentTeamTest {

	/**
	 * Runs before every test, so each test's expected totals and rows start from the state
	 * Stand.reset gives.
	 */
	@Before
	public void reset() {
		Stand.reset();
	}

	/** Logs in and taps the agent centre's tile; returns the screen it opens. */
	private static <T extends Activity> T fromCentre(String mobile, String password, int tile, Class<T> screen) {
		MainTabActivity tabs = LoginTest.login(mobile, password);
		// The tiles live in the centre fragment's view, so the fragments of the tabs are searched
		// and the tile is tapped in any ProxyCenterFragment found.
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (f instanceof ProxyCenterFragment) {
				f.getView().findViewById(tile).performClick();
			}
		}
		return Stand.next(tabs, screen);
	}

	/**
	 * A shorthand for the agent account that most tests here use; the invitation test logs in with
	 * a different account.
	 */
	private static <T extends Activity> T fromCentre(int tile, Class<T> screen) {
		return fromCentre("13800000001", "agent123", tile, screen);
	}

	@Test
	public void subAgentsAreListedAndSearched() {
		ProxyListActivity list = fromCentre(R.id.ll_proxy_manage, ProxyListActivity.class);
		// The list loads after the screen opens, so rows are read only once the first name shows.
		Stand.await(() -> rows(list, R.id.lv_proxy_list, R.id.tv_businessName).size() > 0);
		assertEquals(List.of("赵二级"), rows(list, R.id.lv_proxy_list, R.id.tv_businessName));
		assertEquals(List.of("13800000004"), rows(list, R.id.lv_proxy_list, R.id.tv_tradeNum));
		list.findViewById(R.id.ll_search).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
		// Robolectric does not launch the requested screen, so it is built from the intent the
		// list recorded.
		ProxySearchActivity search = Robolectric.buildActivity(ProxySearchActivity.class, asked.intent).setup().get();
		Stand.await(() -> rows(search, R.id.lv_search, R.id.tv_name).size() > 0);
		// The search screen opens with one history entry already present.
		assertEquals(List.of("赵"), rows(search, R.id.lv_search, R.id.tv_name));
		// an empty field and a search that finds nobody are refused on the search screen
		search.findViewById(R.id.ll_search).performClick();
		assertEquals("请输入代理商名称/代理姓名/手机号", ShadowToast.getTextOfLatestToast());
		// A search that finds nobody keeps the screen open, yet the final history check shows the
		// term is still recorded.
		type(search.findViewById(R.id.et_search), "钱多多");
		search.findViewById(R.id.ll_search).performClick();
		Stand.await(() -> "没有相关信息哦！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!search.isFinishing());
		// 0004 occurs in the sub-agent's listed mobile number, and this search does finish the
		// screen with a result.
		type(search.findViewById(R.id.et_search), "0004");
		search.findViewById(R.id.ll_search).performClick();
		Stand.await(search::isFinishing);
		// The result code and intent are passed to the list by hand, together with the original
		// request intent.
		shadowOf(list).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		Stand.await(() -> rows(list, R.id.lv_proxy_list, R.id.tv_businessName).equals(List.of("赵二级")));
		// the searches are kept in the history, newest last
		ProxySearchActivity again = Robolectric.buildActivity(ProxySearchActivity.class, asked.intent).setup().get();
		Stand.await(() -> rows(again, R.id.lv_search, R.id.tv_name).size() == 3);
		// The refused empty search leaves no entry, so the history holds three: the earlier one,
		// then the two terms searched, in order.
		assertEquals(List.of("赵", "钱多多", "0004"), rows(again, R.id.lv_search, R.id.tv_name));
	}

	@Test
	public void subAgentInformationAndRate() {
		ProxyListActivity list = fromCentre(R.id.ll_proxy_manage, ProxyListActivity.class);
		Stand.await(() -> rows(list, R.id.lv_proxy_list, R.id.tv_businessName).size() > 0);
		tap(((PullToRefreshListView) list.findViewById(R.id.lv_proxy_list)).getRefreshableView(), 0);
		ProxyManageActivity manage = Stand.next(list, ProxyManageActivity.class);
		Stand.await(() -> text(manage, R.id.tv_proxy_xm).length() > 0);
		assertEquals("赵二级", text(manage, R.id.tv_proxy_xm));
		assertEquals("13800000004", text(manage, R.id.tv_proxy_tel));
		assertEquals("广州市海珠区新港路4号", text(manage, R.id.tv_proxy_address));
		// The sub-agent has no agents of its own and one merchant, whose two trades make up the
		// total below.
		assertEquals("0", text(manage, R.id.tv_agent_number));
		assertEquals("1", text(manage, R.id.tv_merchant_number));
		// its merchant's trades: 300.00 + 150.00
		assertEquals("450.00", text(manage, R.id.tv_history_money));
		// The first row of the fee list is WeChat Pay, which the wheel and confirm question below
		// refer to.
		assertEquals("0.30%", rows(manage, R.id.lv_proxy_fee, R.id.tv_fee).get(0));
		// WeChat Pay of the sub-agent: 0.25% to 1%
		ListView fees = manage.findViewById(R.id.lv_proxy_fee);
		fees.performItemClick(fees.getAdapter().getView(0, null, fees), 0, 0);
		AlertDialog wheelDialog = ShadowAlertDialog.getLatestAlertDialog();
		WheelPickView wheel = wheelDialog.findViewById(R.id.wheel_view_wv);
		List<String> offered = wheelItems(wheel);
		assertEquals("0.25%", offered.get(0));
		assertEquals("1.00%", offered.get(offered.size() - 1));
		wheel.setSeletion(offered.indexOf("0.33%"));
		shadowOf(Looper.getMainLooper()).idle();
		// Here the wheel dialog's own positive button confirms the choice, and a second dialog
		// then asks for confirmation.
		wheelDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定将微信支付费率修改为0.33%？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Stand.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		// The change counts as saved once the reloaded list again has its 7 rows and the first row
		// shows the new rate.
		Stand.await(() -> rows(manage, R.id.lv_proxy_fee, R.id.tv_fee).size() == 7
				&& "0.33%".equals(rows(manage, R.id.lv_proxy_fee, R.id.tv_fee).get(0)));
	}

	/** Taps a period and waits for its totals. */
	private static String period(Activity screen, int tab, String counts) {
		// The count label, with its brackets and spacing exactly as shown, tells when the chosen
		// period has loaded; the money label is read only after that.
		screen.findViewById(tab).performClick();
		Stand.await(() -> text(screen, R.id.tv_count).equals(counts));
		return text(screen, R.id.tv_money);
	}

	@Test
	public void subAgentEarningsByPeriod() {
		ProxyEarningActivity earning = fromCentre(R.id.ll_proxy_earn, ProxyEarningActivity.class);
		// the sub-agent's merchant traded 300.00 yesterday (0.05% to this agent) and 150.00 four days ago
		Stand.await(() -> text(earning, R.id.tv_count).equals("（1 笔）"));
		assertEquals("0.15", text(earning, R.id.tv_money));
		assertEquals(List.of("赵二级"), rows(earning, R.id.lv_proxy_listView, R.id.tv_proxy_earning_name));
		// The week covers both trades, yesterday's and the one from four days ago.
		period(earning, R.id.tv_week, "（2 笔）");
		assertEquals("过去7天的收益", text(earning, R.id.tv_describe));
		period(earning, R.id.tv_month, "（2 笔）");
		assertEquals("一月收益：", text(earning, R.id.tv_money_describe));
	}

	@Test
	public void merchantEarningsByPeriod() {
		EarningsCountActivity count = fromCentre(R.id.ll_money_count, EarningsCountActivity.class);
		// yesterday: 200.00 by WeChat at 0.13% over this agent's rate
		Stand.await(() -> text(count, R.id.tv_count).equals("（1 笔）"));
		assertEquals("0.26", text(count, R.id.tv_money));
		assertEquals(List.of("张三便利店", "李四水果摊", ""), rows(count, R.id.lv_earnings_list, R.id.tv_earnings_name));
		// The week adds five more trades to yesterday's, for 6 in all and 2.35 in total.
		assertEquals("2.35", period(count, R.id.tv_week, "（6 笔）"));
		// The month adds one more trade worth 2.40 − 2.35 = 0.05.
		assertEquals("2.40", period(count, R.id.tv_month, "（7 笔）"));
	}

	@Test
	public void tradesByDayAndPayTypeOpenTheStores() {
		TradeRecordActivity trades = fromCentre(R.id.ll_trade_detail, TradeRecordActivity.class);
		// getRefreshableView gives the ExpandableListView inside the pull-to-refresh wrapper.
		ExpandableListView days = ((PullToRefreshExpandableListView) trades.findViewById(R.id.lv_trade)).getRefreshableView();
		Stand.await(() -> days.getExpandableListAdapter() != null);
		// Group 0 is today, compared with LocalDate.now in its ISO form, year-month-day.
		View today = days.getExpandableListAdapter().getGroupView(0, false, null, days);
		assertEquals(LocalDate.now().toString(), ((TextView) today.findViewById(R.id.tv_trade_time)).getText().toString());
		// today: 100.00 and 20.00 by WeChat, 58.50 by Alipay
		days.expandGroup(0);
		// Child 0 of today's group is the WeChat summary: 100.00 + 20.00 = 120.00 over 2 trades.
		View wechat = days.getExpandableListAdapter().getChildView(0, 0, false, null, days);
		assertEquals("微信支付", ((TextView) wechat.findViewById(R.id.tv_trade_name)).getText().toString());
		assertEquals("( 2 笔)", ((TextView) wechat.findViewById(R.id.tv_trade_num)).getText().toString());
		assertEquals("¥ 120.00", ((TextView) wechat.findViewById(R.id.tv_trade_money)).getText().toString());
		// The child's click position is its flat position in the expanded list, found from its
		// packed position; the child has one only because group 0 was expanded above.
		int flat = days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		// Passing a child's flat position makes ExpandableListView treat the click as a child
		// click, which here opens the detail screen for that pay type.
		days.performItemClick(wechat, flat, 0);
		ProxyTradeDetailActivity detail = Stand.next(trades, ProxyTradeDetailActivity.class);
		assertEquals("微信支付交易明细", text(detail, R.id.tv_head_name));
		// The detail list loads after the screen opens, so its names are read only once both
		// trades are listed.
		Stand.await(() -> rows(detail, R.id.lv_trade_detail_list, R.id.tv_trade_detail_name).size() == 2);
		assertEquals(List.of("张三便利店", "李四水果摊"), rows(detail, R.id.lv_trade_detail_list, R.id.tv_trade_detail_name));
	}

	@Test
	public void settlementRecordOpensItsDetail() {
		CalculateRecodeActivity records = fromCentre(R.id.ll_settlement, CalculateRecodeActivity.class);
		// Both settlement records must be listed before row 0, the newest, is opened.
		Stand.await(() -> rows(records, R.id.lv_calculate_list, R.id.tv_calculate_money).size() == 2);
		tap(((PullToRefreshListView) records.findViewById(R.id.lv_calculate_list)).getRefreshableView(), 0);
		CalculateResultActivity result = Stand.next(records, CalculateResultActivity.class);
		Stand.await(() -> text(result, R.id.tv_calculate_money).length() > 0);
		// the newest settlement: February 2024
		assertEquals("王代理", text(result, R.id.tv_calculate_name));
		assertEquals("2024-02-01\n2024-02-29", text(result, R.id.tv_calculate_interval));
		// Counting both the first and the last day of the interval gives 29 days.
		assertEquals("29天", text(result, R.id.tv_calculate_date));
		assertEquals("980.20 元", text(result, R.id.tv_calculate_money));
	}

	@Test
	public void invitationQrCodeIsSharedThroughTheShareSheet() throws Exception {
		// an agent that may not take on sub-agents is offered "我要代理" instead
		MainTabActivity tabs = LoginTest.login("13800000004", "sub12345");
		// centre ends up holding the view of the last ProxyCenterFragment found.
		View centre = null;
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (f instanceof ProxyCenterFragment) {
				centre = f.getView();
			}
		}
		// This account cannot take on sub-agents, so the centre shows ll_no_proxy and hides
		// ll_has_proxy.
		assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_no_proxy).getVisibility());
		assertEquals(View.GONE, centre.findViewById(R.id.ll_has_proxy).getVisibility());
		// the centre has loaded the agent's own data (its invitation address) before the tile is used
		Stand.await(() -> "赵二级代理".equals(com.brirevan.jucaiwallet.base.Constants.STROE_NAME));
		centre.findViewById(R.id.ll_product).performClick();
		WantProxyActivity want = Stand.next(tabs, WantProxyActivity.class);
		assertEquals("赵二级代理", text(want, R.id.tv_proxy_name));
		// The QR image is taken back as a Bitmap from the ImageView's BitmapDrawable.
		Bitmap qr = ((BitmapDrawable) ((ImageView) want.findViewById(R.id.iv_gather_super_code)).getDrawable()).getBitmap();
		// The pixel array holds one int per pixel, width × height, filled row by row with the
		// width as stride.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// ZXing reads the pixels as luminance, binarizes them and decodes the QR payload, which
		// must equal the invitation address.
		String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		assertEquals("http://wallet.example/weixin/register/share.php?code=A0004", read);
		want.findViewById(R.id.ll_code_share).performClick();
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		ListView platforms = sheet.getListView();
		// The share sheet lists three platforms, and the first is labeled Wechat.
		assertEquals(3, platforms.getAdapter().getCount());
		assertEquals("Wechat", platforms.getAdapter().getItem(0));
		platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
		// Idling the main looper runs the work the choice posted, so the sheet has been dismissed
		// by the time it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!sheet.isShowing());
	}

	/**
	 * Pre-order search for the first TextView whose text equals the given string, buttons
	 * included; returns null if none matches.
	 */
	private static TextView withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Collects every NumberPicker into out in pre-order, without descending into a picker's own
	 * children, so the region columns come out in tree order.
	 */
	private static void pickers(View view, List<NumberPicker> out) {
		if (view instanceof NumberPicker) {
			out.add((NumberPicker) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				pickers(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void agentInformationTypeAndRegionLeadToThePhotoUpload() {
		// Storage read and write permissions are granted before the screen opens, so the later
		// steps find them already granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		MainTabActivity tabs = LoginTest.login("13800000001", "agent123");
		tabs.findViewById(R.id.me_layout).performClick();
		// The me tab's row exists only after the tab switch has built it.
		Stand.await(() -> tabs.findViewById(R.id.rl_me_confirm) != null);
		tabs.findViewById(R.id.rl_me_confirm).performClick();
		ProxyConfirmActivity confirm = Stand.next(tabs, ProxyConfirmActivity.class);
		// the region picker opens once the local region data is read
		Stand.await(() -> confirm.findViewById(R.id.rl_business_address).isClickable());
		confirm.findViewById(R.id.rl_business_address).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		java.util.ArrayList<NumberPicker> columns = new java.util.ArrayList<>();
		pickers(picker.getWindow().getDecorView(), columns);
		// The third column set to value 1 gives the region asserted after the confirm button is
		// pressed.
		columns.get(2).setValue(1);
		withText(picker.getWindow().getDecorView(), confirm.getString(R.string.pickerview_submit)).performClick();
		assertEquals("北京市北京市西城区", text(confirm, R.id.tv_business_address));
		// personal by default: the ID card photos
		assertEquals("个人", text(confirm, R.id.tv_business_type));
		// With the personal type, the photo row leads to the ID card upload screen.
		confirm.findViewById(R.id.rl_business_img).performClick();
		Stand.next(confirm, IDCardImageUpActivity.class);
		// company: the company papers
		confirm.findViewById(R.id.rl_business_type).performClick();
		// The type choice is a popup window, taken as the application's latest one.
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		types.getContentView().findViewById(R.id.ll_type_company).performClick();
		assertEquals("企业", text(confirm, R.id.tv_business_type));
		// Choosing company also changes the photo prompt, and the photo row then leads to the
		// company papers screen.
		assertEquals("请上传企业证件照", text(confirm, R.id.tv_card_type));
		confirm.findViewById(R.id.rl_business_img).performClick();
		Stand.next(confirm, CompanyCardActivity.class);
	}
}
