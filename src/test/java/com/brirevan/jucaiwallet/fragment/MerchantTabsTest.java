/*
 * Checks the merchant's main tabs under Robolectric: home totals, recent trades and bulletin, the
 * banner, the collect and service entries, what each certification status blocks, the "me" tab and
 * its rows, and the camera avatar flow. Each test logs in a merchant with a status code given as
 * LoginTest's third argument. It then taps views and inspects the next started intent through
 * Stand.started, or the latest dialog or toast. reset() grants storage permissions before every
 * test; the avatar test adds the camera permission.
 */
package com.brirevan.jucaiwallet.fragment;

import static com.brirevan.jucaiwallet.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.activity.MessageActivity;
import com.brirevan.jucaiwallet.activity.QuestionAskActivity;
import com.brirevan.jucaiwallet.activity.ServiceActivity;
import com.brirevan.jucaiwallet.activity.ShowAdActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessConfirmActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessFeeActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessGatherMoneyKeyBoradActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessInformationActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessMultiCodeAcitity;
import com.brirevan.jucaiwallet.activity.business.BusinessSettingActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessTogetherEarnActivity;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantTabsTest {

	@Before
	public void reset() {
		Stand.reset();
		// the main tabs ask for storage at start (the region data); the user allows it
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** Taps the view and returns the message of the dialog that the tap opens. */
	private static String dialogOf(Activity a, int id) {
		// The dialog shown before the tap is kept so that a leftover dialog cannot pass. The new
		// one must differ from it and be showing.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		a.findViewById(id).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog != before && dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}

	private static void assertOpens(Activity from, int id, Class<?> screen) {
		from.findViewById(id).performClick();
		Intent next = Stand.started(from);
		// The intent's text is the failure message, and an intent with no component compares as
		// null, so an implicit intent fails the assertion instead of throwing.
		assertEquals(next.toString(), screen.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
	}

	/** Taps a bottom tab; the tab switch is committed on the main looper. */
	private static void tab(MainTabActivity tabs, int id) {
		tabs.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeShowsTodayTotalsLastFourTradesAndBulletin() {
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		// Two trades and 158.50 today (100.00 + 58.50), the same figures the trade list test
		// reads.
		Stand.await(() -> text(tabs, R.id.tv_today_count).equals("2"));
		assertEquals("158.50", text(tabs, R.id.tv_today_money));
		ListView trades = tabs.findViewById(R.id.lv_recorder);
		Stand.await(() -> trades.getAdapter() != null && ((HeaderViewListAdapter) trades.getAdapter()).getWrappedAdapter() != null);
		// Read from the wrapped adapter, so the header row is not counted among the four trades.
		assertEquals(4, ((HeaderViewListAdapter) trades.getAdapter()).getWrappedAdapter().getCount());
		ViewGroup marquee = tabs.findViewById(R.id.broadcast_bar);
		Stand.await(() -> marquee.getChildCount() == 2);
		assertEquals("欢迎使用钱包商户版，收款秒到账！", ((TextView) marquee.getChildAt(0)).getText().toString());
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.ll_broadcast).getVisibility());
	}

	@Test
	public void bannerClickOpensTheAd() {
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		ViewGroup banner = tabs.findViewById(R.id.banner);
		Stand.await(() -> banner.getChildCount() >= 2);
		// the banner's image is served: Glide shows it (cross-fading from the placeholder, unless it had it already)
		ImageView image = (ImageView) banner.getChildAt(0);
		Stand.await(() -> image.getDrawable() instanceof GlideBitmapDrawable || image.getDrawable() instanceof TransitionDrawable
				&& ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
		// Tapped only after the image is loaded. It must start the ad screen with the first
		// advert's address in the "url" extra.
		banner.getChildAt(0).performClick();
		Intent ad = Stand.started(tabs);
		assertEquals(ShowAdActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://wallet.example/static/ad1.html", ad.getStringExtra("url"));
	}

	@Test
	public void certifiedMerchantOpensCollectAndServiceEntries() {
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		assertOpens(tabs, R.id.ll_wysk, BusinessGatherMoneyKeyBoradActivity.class);
		tab(tabs, R.id.money_layout);
		Fragment service = null;
		// The service fragment is attached only after tab() idled the looper, so it is looked up
		// among the fragments afterwards.
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof BusinessServiceFragment) service = f;
		ViewGroup serviceBanner = service.getView().findViewById(R.id.banner);
		// The single service banner showing marks the tab as loaded before its entries are tapped.
		Stand.await(() -> serviceBanner.getChildCount() == 1);
		assertOpens(tabs, R.id.ll_duoma, BusinessMultiCodeAcitity.class);
		assertOpens(tabs, R.id.iv_market_earning, BusinessTogetherEarnActivity.class);
	}

	/** Common.showCertification and the tabs' own checks, for each status short of certified (4). */
	@Test
	public void uncertifiedMerchantsAreStoppedByStatus() {
		// 0: the home tab asks at once, and again on collect; "立即认证" opens the certification form
		MainTabActivity none = LoginTest.login("13800000005", "newshop1", "0");
		// dialogOf fails unless this tap opens a new dialog. Stand.confirm then accepts it, which
		// must start the certification form.
		assertEquals("您尚未完成认证，认证通过后才能使用该功能！", dialogOf(none, R.id.ll_wysk));
		Stand.confirm();
		assertEquals(BusinessConfirmActivity.class.getName(), Stand.started(none).getComponent().getClassName());

		// 2: refused, asked to certify again
		MainTabActivity refused = LoginTest.login("13800000007", "refused7", "2");
		assertEquals("认证审核失败，请修改认证资料后重新提交！", dialogOf(refused, R.id.ll_wytx));

		// 1: waiting for the video check
		MainTabActivity video = LoginTest.login("13800000008", "video888", "1");
		assertEquals("开通商户收款功能，请前往“我的”页面，查看视频认证说明，进行视频认证！", dialogOf(video, R.id.ll_wysk));

		// 3: under review; the service tab's entries say the same
		MainTabActivity review = LoginTest.login("13800000009", "review99", "3");
		// Status 3 answers with a toast rather than a dialog.
		review.findViewById(R.id.ll_kjsk).performClick();
		assertEquals("已提交认证材料，待平台审核！", ShadowToast.getTextOfLatestToast());
		tab(review, R.id.money_layout);
		// Resetting the toasts means the next check sees only the toast from the service tab's
		// tap.
		ShadowToast.reset();
		review.findViewById(R.id.ll_duoren).performClick();
		assertEquals("已提交认证材料，待平台审核！", ShadowToast.getTextOfLatestToast());
		// Neither blocked entry may open a screen.
		assertEquals(null, shadowOf(review).getNextStartedActivity());
	}

	@Test
	public void myTabShowsProfileTotalsAndBalanceAndItsRowsOpenTheirScreens() {
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		tab(tabs, R.id.me_layout);
		// Six trades totalling 1659.50 match the six seeded orders that TradeTest's year check
		// sums: 100 + 58.5 + 200 + 1200 + 35 + 66.
		Stand.await(() -> text(tabs, R.id.tv_my_total_count).equals("6") && text(tabs, R.id.tv_my_name).equals("张三便利店"));
		assertEquals("已视频认证", text(tabs, R.id.tv_my_confirm_state));
		assertEquals("1659.50", text(tabs, R.id.tv_my_total_money));
		assertEquals("1500.00", text(tabs, R.id.tv_my_left_money));
		assertOpens(tabs, R.id.rl_my_confirm, BusinessInformationActivity.class);
		assertOpens(tabs, R.id.rl_my_fee, BusinessFeeActivity.class);
		assertOpens(tabs, R.id.rl_my_message, MessageActivity.class);
		assertOpens(tabs, R.id.rl_my_question, QuestionAskActivity.class);
		assertOpens(tabs, R.id.rl_my_service, ServiceActivity.class);
		assertOpens(tabs, R.id.rl_my_setting, BusinessSettingActivity.class);
	}

	@Test
	public void reducedMerchantSeesTheShortMyTab() {
		// This merchant, also at status 4, gets the reduced layout: two home entries are hidden,
		// and so are the certification row, card row and balance on "me".
		MainTabActivity tabs = LoginTest.login("13800000003", "small123", "4");
		assertEquals(View.GONE, tabs.findViewById(R.id.ll_kjsk).getVisibility());
		assertEquals(View.GONE, tabs.findViewById(R.id.ll_wytx).getVisibility());
		tab(tabs, R.id.me_layout);
		Stand.await(() -> text(tabs, R.id.tv_my_name).equals("李四水果摊"));
		assertEquals(View.GONE, tabs.findViewById(R.id.rl_my_confirm).getVisibility());
		assertEquals(View.GONE, tabs.findViewById(R.id.rl_my_card).getVisibility());
		assertEquals(View.GONE, tabs.findViewById(R.id.ll_my_left_money).getVisibility());
	}

	@Test
	public void avatarFromTheCameraIsCroppedUploadedAndSaved() throws Exception {
		// The storage permissions come from reset(); only the camera permission is added here.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		tab(tabs, R.id.me_layout);
		tabs.findViewById(R.id.iv_my_header).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(picker);
		picker.getContentView().findViewById(R.id.ll_headfromphoto).performClick();

		// the camera and the crop write their pictures through the content URIs handed to them
		Intent camera = Stand.started(tabs);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Stand.photo(tabs, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(tabs).receiveResult(camera, Activity.RESULT_OK, null);

		Intent crop = Stand.started(tabs);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop intent must grant write access to its output URI so the crop can write its
		// square there.
		assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
		Stand.photo(tabs, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(tabs).receiveResult(crop, Activity.RESULT_OK, null);

		SharePreferenceUtil prefs = new SharePreferenceUtil(tabs);
		Stand.await(() -> prefs.getHeaderUrl().startsWith("http://upload.example/uploads/"));
		// the stand-in holds the uploaded picture at that address
		assertTrue(Stand.get(prefs.getHeaderUrl().replace("upload.example", "backend.example")).length() > 0);
	}
}
