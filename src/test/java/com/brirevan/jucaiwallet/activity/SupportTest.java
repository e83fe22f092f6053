/*
 * Drives a logged-in merchant through the support and business screens that the "my" and service
 * tabs open. It covers paged notices, the FAQ, copying the support account, the hotline dialog and
 * call intent, feedback with a photo, rates, profit rules, joint earnings, the QR share and the
 * settings switch. Each test logs in through LoginTest.login and then builds its screen directly
 * with open. It waits with Stand.await on list sizes or texts filled in by the screen's background
 * loads.
 */
package com.brirevan.jucaiwallet.activity;

import static com.brirevan.jucaiwallet.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.business.BusinessEarnRluerActivty;
import com.brirevan.jucaiwallet.activity.business.BusinessFeeActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessSettingActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessShareActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessTogetherEarnActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

	@Before
	public void reset() {
		Stand.reset();
		// Storage permissions are granted before every test so that the screens can open without a
		// permission request getting in the way.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** Logs in and opens a screen, as its row in the "my" tab or the service tab does. */
	private static <T extends Activity> T open(String mobile, String password, Class<T> screen) {
		// The login leaves its stored session in place, and the screen built next relies on that
		// session to load its data.
		LoginTest.login(mobile, password);
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static int rows(ListView list) {
		// Counts only data rows: the adapter's count includes header and footer views. A screen
		// whose adapter is not set yet counts as 0, so polling can start before any load ends.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		// Pull-to-refresh lists are wrappers, so the inner ListView is taken from them. Any other
		// view is cast as a plain ListView.
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	@Test
	public void noticesArePagedAndOpen() {
		MessageActivity notices = open("13800000002", "merchant123", MessageActivity.class);
		ListView list = list(notices, R.id.lv_message_list);
		// The first page holds ten notices. Position 1 is read below, since adapter positions
		// count header views as well as rows.
		Stand.await(() -> rows(list) == 10);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("费率调整通知", ((TextView) first.findViewById(R.id.tv_message_title)).getText().toString());
		// the merchant side has eleven notices: the second page brings the oldest
		Stand.pullUp(notices.findViewById(R.id.lv_message_list));
		Stand.await(() -> rows(list) == 11);

		// Adapter position 11 is clicked, and the detail screen it opens loads the notice whose
		// title and text are checked next.
		list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
		MessageContentActivity content = Stand.next(notices, MessageContentActivity.class);
		Stand.await(() -> text(content, R.id.tv_message_content_title).equals("欢迎加入"));
		assertEquals("欢迎使用钱包商户版，祝您生意兴隆。", text(content, R.id.tv_message_content_text));
	}

	@Test
	public void supportShowsFaqPreviewCopiesWechatAndCallsTheHotline() {
		// A package named as in wechat() is installed so that the app finds it present. CALL_PHONE
		// is granted so that the dial intent starts directly.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		ServiceActivity service = open("13800000002", "merchant123", ServiceActivity.class);
		ListView preview = service.findViewById(R.id.lv_service_question);
		// The support screen shows a preview of five questions. The full FAQ opened by "more" has
		// six.
		Stand.await(() -> rows(preview) == 5);

		service.findViewById(R.id.ll_service_weixin).performClick();
		ClipboardManager clip = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("demo_service", clip.getText().toString());
		assertEquals("已复制微信号到剪切板", ShadowToast.getTextOfLatestToast());

		service.findViewById(R.id.ll_service_call).performClick();
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("400-555-0100", shadowOf(call).getMessage().toString());
		// Confirming the hotline dialog starts an ACTION_CALL intent. Its number is the one in the
		// message with the dashes removed.
		Stand.confirm();
		Intent dial = Stand.started(service);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4005550100", dial.getDataString());

		// "more" opens the whole FAQ
		service.findViewById(R.id.ll_service_question_more).performClick();
		QuestionAskActivity faq = Stand.next(service, QuestionAskActivity.class);
		ListView all = list(faq, R.id.lv_question_ask_list);
		Stand.await(() -> rows(all) == 6);
	}

	private static PackageInfo wechat() {
		// Only packageName is set, which is all that the installPackage call above needs here.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		return info;
	}

	@Test
	public void feedbackNeedsTextAndContactAndIsStored() throws Exception {
		ServiceActivity service = open("13800000002", "merchant123", ServiceActivity.class);
		service.findViewById(R.id.ll_service_message).performClick();
		SuggestionFeedActivity feed = Stand.next(service, SuggestionFeedActivity.class);
		// a photo: the camera, then the crop, write through the content URIs handed to them; the square shows
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		feed.findViewById(R.id.iv_suggestion_img_add).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_headfromphoto).performClick();
		// The camera and then the crop are each answered by writing an image to the EXTRA_OUTPUT
		// URI with Stand.photo. Each is then given RESULT_OK with null data, so the screen must
		// read the picture from that URI.
		for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
			Intent shot = shadowOf(feed).getNextStartedActivityForResult().intent;
			assertEquals(action, shot.getAction());
			Stand.photo(feed, shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
			shadowOf(feed).receiveResult(shot, Activity.RESULT_OK, null);
		}
		assertNotNull(((ImageView) feed.findViewById(R.id.iv_suggestion_img_one)).getDrawable());
		// Submitting checks the feedback text before the contact field: each empty field gets its
		// own toast, in that order, until both are filled.
		feed.findViewById(R.id.rl_suggestion_commit).performClick();
		assertEquals("请输入您的意见或者建议", ShadowToast.getTextOfLatestToast());
		Stand.type(feed, R.id.et_suggestion_problem, "希望增加月度账单");
		feed.findViewById(R.id.rl_suggestion_commit).performClick();
		assertEquals("请输入您联系方式", ShadowToast.getTextOfLatestToast());
		Stand.type(feed, R.id.et_suggestion_connection, "13800000002");
		feed.findViewById(R.id.rl_suggestion_commit).performClick();
		// The screen closes itself once the submission succeeds, and the success toast is read
		// after that.
		Stand.await(feed::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ratesListEveryChannel() {
		BusinessFeeActivity fee = open("13800000002", "merchant123", BusinessFeeActivity.class);
		ListView list = fee.findViewById(R.id.lv_business_fee);
		// One row per channel: seven once the rates have loaded.
		Stand.await(() -> rows(list) == 7);
	}

	@Test
	public void profitRulesListTheLevels() {
		BusinessEarnRluerActivty rules = open("13800000002", "merchant123", BusinessEarnRluerActivty.class);
		ListView list = rules.findViewById(R.id.lv_rule);
		// The rules list holds three levels.
		Stand.await(() -> rows(list) == 3);
	}

	@Test
	public void jointEarningsByPeriod() {
		BusinessTogetherEarnActivity earn = open("13800000002", "merchant123", BusinessTogetherEarnActivity.class);
		// one merchant came in through this one: 100.00 of trade at 0.10% more than this merchant's rate
		Stand.await(() -> text(earn, R.id.tv_earing_count).equals("1"));
		assertEquals("100.00", text(earn, R.id.tv_earing_trade));
		assertEquals("0.10", text(earn, R.id.tv_earing_money));
		earn.findViewById(R.id.ll_right).performClick();
		EarningsCountActivity count = Stand.next(earn, EarningsCountActivity.class);
		Stand.await(() -> text(count, R.id.tv_count).equals("（1 笔）"));
		assertEquals("0.10", text(count, R.id.tv_money));
		assertEquals("昨日收益：", text(count, R.id.tv_money_describe));
		// Switching to the month period changes the caption at once. The list then reloads with
		// the single entry.
		count.findViewById(R.id.tv_month).performClick();
		assertEquals("一月收益：", text(count, R.id.tv_money_describe));
		Stand.await(() -> rows(list(count, R.id.lv_earnings_list)) == 1);
	}

	@Test
	public void jointEarningsWithNoneBroughtInShowTheEmptyList() {
		// This account has brought in no merchants, so the error view shows, the count reads zero
		// and the list is hidden.
		EarningsCountActivity count = open("13800000006", "shop6666", EarningsCountActivity.class);
		Stand.await(() -> count.findViewById(R.id.content_error).getVisibility() == View.VISIBLE);
		assertEquals("（0 笔）", text(count, R.id.tv_count));
		assertEquals(View.GONE, count.findViewById(R.id.lv_earnings_list).getVisibility());
	}

	@Test
	public void shareSendsTheInvitationQrCode() {
		BusinessShareActivity share = open("13800000002", "merchant123", BusinessShareActivity.class);
		// Sharing is tried only once the QR code image has been set.
		Stand.await(() -> ((android.widget.ImageView) share.findViewById(R.id.iv_code)).getDrawable() != null);
		share.findViewById(R.id.ll_code_share).performClick();
		AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(platforms);
		assertEquals("Wechat", platforms.getListView().getAdapter().getItem(0));
		shadowOf(platforms).clickOnItem(0);
		// Picking the first platform leads to a log entry with tag "tag" and message "cg". The
		// test waits for that entry as its sign that the share path ran.
		Stand.await(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(l -> "cg".equals(l.msg)));
	}

	@Test
	public void voiceSwitchIsKeptAndSettingsOpenAgreementAndAbout() {
		BusinessSettingActivity settings = open("13800000002", "merchant123", BusinessSettingActivity.class);
		Switch voice = settings.findViewById(R.id.st_voice);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_voice).getVisibility());
		// The voice switch starts on. After a click, a freshly built settings screen shows it off,
		// so the choice outlives the activity instance.
		assertTrue(voice.isChecked());
		voice.performClick();
		BusinessSettingActivity again = Robolectric.buildActivity(BusinessSettingActivity.class).setup().get();
		assertFalse(((Switch) again.findViewById(R.id.st_voice)).isChecked());

		// The agreement and about rows each start their own screen, checked through the next
		// started intent.
		again.findViewById(R.id.rl_agreement).performClick();
		assertEquals(UserAgreementActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		again.findViewById(R.id.rl_about).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
