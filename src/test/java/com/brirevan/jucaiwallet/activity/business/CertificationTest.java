/*
 * Walks merchant certification under Robolectric, from the "my" tab's certification row through
 * the two-page form, the photo uploads and the final submit. certificationRow logs in and opens
 * whichever screen the row leads to for that account's status. pick, popup and photo drive the
 * wheel pickers, popup menus and the camera round trip. uploaded polls the stored photo URLs until
 * each upload has finished. The first test submits a new merchant and then reopens the row to see
 * the pending record; the others cover a certified merchant, a refused one with a prefilled form,
 * and a form missing fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.Stand.follow;
import static com.brirevan.jucaiwallet.Stand.text;
import static com.brirevan.jucaiwallet.Stand.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.BankImageUpActivity;
import com.brirevan.jucaiwallet.activity.IDCardImageUpActivity;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.yanzhenjie.album.ui.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

	@Before
	public void reset() {
		// The stand is reset before permissions and storage are set up, so every test starts from
		// the same accounts.
		Stand.reset();
		// storage for the region data, the camera for the photos: the user allows both
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		// a device with shared storage, where the Album camera keeps its photos (DCIM)
		java.nio.file.Path sdcard = RuntimeEnvironment.getApplication().getCacheDir().toPath().resolve("sdcard");
		// The fake shared-storage directory must exist before it is registered, or the camera's
		// DCIM file cannot be created under it.
		sdcard.toFile().mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard);
		ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
	}

	/** From the "my" tab, the certification row opens the screen that fits the merchant's status. */
	private static <T extends Activity> ActivityController<T> certificationRow(String mobile, String password, Class<T> screen) {
		MainTabActivity tabs = LoginTest.login(mobile, password);
		tabs.findViewById(R.id.me_layout).performClick();
		// Lets the "my" tab finish showing itself, so the certification row exists and is wired
		// before the tap.
		shadowOf(Looper.getMainLooper()).idle();
		tabs.findViewById(R.id.rl_my_confirm).performClick();
		return follow(tabs, screen);
	}

	private static void views(View v, Class<?> type, List<View> out) {
		// Depth-first walk, so NumberPickers are collected in layout order; pick relies on the
		// first one found being the first wheel.
		if (type.isInstance(v)) out.add(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
	}

	/** Opens a picker from its row once its data has come, turns its wheels to the positions and confirms. */
	private static void pick(View row, int... positions) {
		Stand.await(() -> {
			row.performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			List<View> wheels = new ArrayList<>();
			views(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
			String[] shown = ((NumberPicker) wheels.get(0)).getDisplayedValues();
			// A wheel with null or at most one displayed value counts as not loaded yet.
			boolean loaded = shown != null && shown.length > 1;
			// Closing the empty dialog keeps retries from stacking dialogs, so the latest dialog
			// is the loaded one when pick turns its wheels.
			if (!loaded) dialog.dismiss();
			return loaded;
		});
		// Turns the wheels of the dialog that was just confirmed as loaded.
		Stand.pick(positions);
	}

	/** Taps a row of the popup that the screen has shown. */
	private static void popup(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	/** Taps the screen's add-photo button and takes a photo with the Album camera, which hands it back for upload. */
	private static void photo(Activity screen, int add) throws Exception {
		screen.findViewById(add).performClick();
		CameraActivity camera = follow(screen, CameraActivity.class).get();
		// The Album camera has to ask the system camera for a capture; taking that intent both
		// checks its action and clears it from the queue.
		Intent capture = Stand.started(camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera activity keeps the path where it expects the photo in this private field,
		// read by reflection so the test can write a real file there.
		Field path = CameraActivity.class.getDeclaredField("mCameraFilePath");
		path.setAccessible(true);
		File file = new File((String) path.get(camera));
		file.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(file)) {
			// A 60 by 40 JPEG at quality 90 stands in for the picture the system camera would
			// save.
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
		}
		// Returning RESULT_OK for the capture makes the camera hand the file back to the screen,
		// which then uploads it.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
	}

	private static void uploaded(Supplier<String> url) {
		// The upload is done once the stored URL carries the upload server's prefix; until then it
		// holds something else.
		Stand.await(() -> url.get().startsWith("http://upload.example/uploads/"));
	}

	@Test
	public void newMerchantSubmitsCertificationAndItWaitsForReview() throws Exception {
		ActivityController<BusinessConfirmActivity> form = certificationRow("13800000005", "newshop1", BusinessConfirmActivity.class);
		BusinessConfirmActivity confirm = form.get();
		type(confirm, R.id.et_business_confirm_name, "王五商店");
		// Wheel position 1, later shown on the information screen as "便利店/超市".
		pick(confirm.findViewById(R.id.rl_business_yewu), 1);
		// The address row becomes clickable only after the region data is read from storage.
		Stand.await(() -> confirm.findViewById(R.id.rl_business_confirm_address).isClickable());
		// Three wheels, one each for province, city and district, whose choices are joined without
		// spaces on this form.
		pick(confirm.findViewById(R.id.rl_business_confirm_address), 3, 0, 2);
		assertEquals("广东省广州市天河区", text(confirm, R.id.tv_business_address));
		type(confirm, R.id.et_business_confirm_detail_address, "体育西路100号");
		confirm.findViewById(R.id.rl_business_type).performClick();
		popup(R.id.ll_type_single);
		confirm.findViewById(R.id.rl_business_confirm_img).performClick();

		ActivityController<BusinessInformationUpActivity> second = follow(confirm, BusinessInformationUpActivity.class);
		BusinessInformationUpActivity up = second.get();
		type(up, R.id.et_business_information_name, "王五");
		type(up, R.id.et_business_information_idcard, "440101199808080055");
		type(up, R.id.et_business_information_bank_number, "6222020200556677889");
		pick(up.findViewById(R.id.rl_business_information_bank), 0);
		assertEquals("中国工商银行", text(up, R.id.tv_business_information_bank));
		up.findViewById(R.id.rl_business_information_card_type).performClick();
		popup(R.id.ll_type_chuxu);

		// The preferences hold the uploaded photo URLs that the uploaded checks poll.
		SharePreferenceUtil prefs = new SharePreferenceUtil(up);
		up.findViewById(R.id.rl_business_information_idcard_up).performClick();
		IDCardImageUpActivity ids = follow(up, IDCardImageUpActivity.class).get();
		photo(ids, R.id.iv_idcard_front_add);
		uploaded(prefs::getFrontUrl);
		photo(ids, R.id.iv_idcard_reverse_add);
		uploaded(prefs::getReverseUrl);
		photo(ids, R.id.iv_idcard_hand_add);
		uploaded(prefs::getHandUrl);
		photo(ids, R.id.iv_bank_hand_add);
		uploaded(prefs::getHandCard);
		ids.findViewById(R.id.rl_idcard_commit).performClick();
		// The ID photo page finishes on its own once all four photos are up.
		assertEquals("身份证图片提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(ids.isFinishing());

		up.findViewById(R.id.rl_business_information_bank_up).performClick();
		BankImageUpActivity bank = follow(up, BankImageUpActivity.class).get();
		// a user who refuses the camera gets none
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		bank.findViewById(R.id.iv_upload_add).performClick();
		// The denial result is delivered directly to the screen with the request code it uses.
		bank.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
		// Drains every start the denied tap caused; none may name a component, so no camera screen
		// was opened.
		for (Intent started; (started = shadowOf(bank).getNextStartedActivity()) != null; ) {
			assertNull(started.getComponent());
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		photo(bank, R.id.iv_upload_add);
		uploaded(prefs::getBankUrl);
		bank.findViewById(R.id.rl_upload_commit).performClick();
		// Pausing and resuming the form, as returning to it would, lets it show both upload hints.
		second.pause().resume();
		assertEquals("身份证图片已上传", text(up, R.id.tv_idcard_hint));
		assertEquals("银行卡图片已上传", text(up, R.id.tv_bankcard_hint));

		up.findViewById(R.id.rl_business_information_commit).performClick();
		// The submit reply is asynchronous, so the test waits for the alert with the review
		// message before confirming it.
		Stand.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "资料提交成功，待平台审核。".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		Stand.confirm();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(up.isFinishing());
		// Confirming closes both pages of the form, not only the second.
		assertTrue(confirm.isFinishing());

		// the server now holds it: the certification row opens the stored information, pending review
		BusinessInformationActivity info = certificationRow("13800000005", "newshop1", BusinessInformationActivity.class).get();
		// A fresh login reads the record back from the server, so its review state is polled for.
		Stand.await(() -> text(info, R.id.tv_business_confirm_state).equals("正在审核"));
		assertEquals("王五商店", text(info, R.id.tv_business_confirm_name));
		assertEquals("便利店/超市", text(info, R.id.tv_business_confirm_yewu));
		// The information screen shows the region parts separated by spaces, unlike the form.
		assertEquals("广东省 广州市 天河区", text(info, R.id.tv_business_address));
		assertEquals("体育西路100号", text(info, R.id.tv_business_confirm_detail_address));
		assertEquals("个人", text(info, R.id.tv_business_confirm_type));
	}

	@Test
	public void certifiedMerchantSeesStoredInformation() {
		BusinessInformationActivity info = certificationRow("13800000002", "merchant123", BusinessInformationActivity.class).get();
		Stand.await(() -> text(info, R.id.tv_business_confirm_state).equals("已视频认证"));
		assertEquals("张三便利店", text(info, R.id.tv_business_confirm_name));
		assertEquals("便利店/超市", text(info, R.id.tv_business_confirm_yewu));
		assertEquals("广东省 广州市 天河区", text(info, R.id.tv_business_address));
	}

	@Test
	public void refusedMerchantSeesRemarksAndEditsTheStoredForm() {
		BusinessConfirmActivity confirm = certificationRow("13800000007", "refused7", BusinessConfirmActivity.class).get();
		// A refused merchant's form is filled from the stored record, which arrives after the
		// screen opens.
		Stand.await(() -> text(confirm, R.id.et_business_confirm_name).equals("周七面馆"));
		// The refusal reason is shown in an alert while the form loads.
		assertEquals("商户认证审核失败原因：身份证照片不清晰", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("生活服务", text(confirm, R.id.tv_business_confirm_yewu));
		assertEquals("广东省广州市天河区", text(confirm, R.id.tv_business_address));
		assertEquals("个人", text(confirm, R.id.tv_business_confirm_type));
		type(confirm, R.id.et_business_confirm_name, "周七牛肉面");
		confirm.findViewById(R.id.rl_business_confirm_img).performClick();

		BusinessInformationUpActivity up = follow(confirm, BusinessInformationUpActivity.class).get();
		// The second page is prefilled asynchronously too, so the test waits for the bank number
		// before checking the rest.
		Stand.await(() -> text(up, R.id.et_business_information_bank_number).equals("6216600077778888999"));
		assertEquals("周七", text(up, R.id.et_business_information_name));
		assertEquals("440101199505050077", text(up, R.id.et_business_information_idcard));
		assertEquals("中国银行", text(up, R.id.tv_business_information_bank));
		assertEquals("储蓄卡", text(up, R.id.tv_business_information_card_type));
		// the refused photos were dropped: they must be taken again before the form goes out
		up.findViewById(R.id.rl_business_information_commit).performClick();
		assertEquals("请上传身份证图片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formRefusesMissingFields() {
		BusinessConfirmActivity confirm = certificationRow("13800000005", "newshop1", BusinessConfirmActivity.class).get();
		confirm.findViewById(R.id.rl_business_confirm_img).performClick();
		// The name is checked first, and the next page does not open while it is empty.
		assertEquals("请输入商户名称", ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.et_business_confirm_name, "王五商店");
		confirm.findViewById(R.id.rl_business_confirm_img).performClick();
		assertEquals("请选择主营业务", ShadowToast.getTextOfLatestToast());
		// No activity was started by either refused tap.
		assertEquals(null, shadowOf(confirm).getNextStartedActivity());
	}
}
