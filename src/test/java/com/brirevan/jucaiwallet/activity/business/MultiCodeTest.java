/*
 * Robolectric tests that drive the merchant's collection-code screens through their UI. They log
 * in, open the code list from the service tab, and read rows through the list's adapter. They open
 * the detail screen by clicking a row, then add, change or delete a code. Each result is checked
 * against toasts and the list after returning to it. The helpers share the list view R.id.lv_code,
 * and every test starts after Stand.reset() in the @Before method.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.activity.business.BankCardTest.back;
import static com.brirevan.jucaiwallet.Stand.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The merchant's collection codes: list with review state, add, change, delete; the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MultiCodeTest {

	@Before
	public void reset() {
		// Runs before every test, so each login starts from whatever Stand.reset restores rather
		// than from an earlier test's changes.
		Stand.reset();
		// Grants storage read and write to the application shadow, so any screen that checks these
		// permissions sees them as granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Logs the merchant in and opens "my collection codes" from the service tab, as the app does. */
	private static ActivityController<BusinessMultiCodeAcitity> openCodes() {
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		tabs.findViewById(R.id.money_layout).performClick();
		// The collection-code entry is looked up only after it exists, because it is not there the
		// moment the service tab is clicked.
		Stand.await(() -> tabs.findViewById(R.id.ll_duoma) != null);
		tabs.findViewById(R.id.ll_duoma).performClick();
		// A controller is returned rather than the activity, so tests can later hand it to back()
		// to resume the list.
		ActivityController<BusinessMultiCodeAcitity> codes = follow(tabs, BusinessMultiCodeAcitity.class);
		// At least one row means the list has loaded, so no test reads an empty adapter.
		Stand.await(() -> rows(codes.get()) > 0);
		return codes;
	}

	private static int rows(Activity codes) {
		ListView lv = codes.findViewById(R.id.lv_code);
		// A list with no adapter yet counts as zero rows, so the await in openCodes keeps polling
		// instead of failing on null.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	private static String text(Activity codes, int row, int id) {
		ListView lv = codes.findViewById(R.id.lv_code);
		// Builds a fresh row view from the adapter with no recycled view, so the text comes from
		// the adapter's data and any row can be read, on screen or not.
		return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
	}

	private static BusinessMultiCodeManagerActivity openManager(Activity codes, int row) {
		ListView lv = codes.findViewById(R.id.lv_code);
		// The click passes the built row view, with both position and id set to the row index.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		return follow(codes, BusinessMultiCodeManagerActivity.class).get();
	}

	@Test
	public void listsCodesWithReviewState() {
		BusinessMultiCodeAcitity codes = openCodes().get();
		// The seeded merchant has two codes: row 0 has passed review and row 1 is still pending.
		assertEquals(2, rows(codes));
		assertEquals("张三便利店总店", text(codes, 0, R.id.tv_multi_code_store));
		assertEquals("88000001", text(codes, 0, R.id.tv_multi_code_code));
		assertEquals("审核成功", text(codes, 0, R.id.tv_multi_code_state));
		assertEquals("待审核", text(codes, 1, R.id.tv_multi_code_state));

		// The detail screen for row 1 repeats that row's store, code and pending state.
		BusinessMultiCodeManagerActivity manager = openManager(codes, 1);
		assertEquals("收款码详情", Stand.text(manager, R.id.tv_head_name));
		assertEquals("张三便利店分店", Stand.text(manager, R.id.tv_store_name));
		assertEquals("88000002", Stand.text(manager, R.id.et_store_code));
		assertEquals("待审核", Stand.text(manager, R.id.tv_store_state));
	}

	@Test
	public void addsCode() {
		ActivityController<BusinessMultiCodeAcitity> codes = openCodes();
		codes.get().findViewById(R.id.ll_code_add).performClick();
		BusinessAddMutiCodeActivity add = follow(codes.get(), BusinessAddMutiCodeActivity.class).get();
		Stand.type(add, R.id.et_store_name, "张三便利店东店");
		Stand.type(add, R.id.et_store_code, "88000003");
		add.findViewById(R.id.rl_commit).performClick();
		// The add screen closes itself only after the server accepts the new code.
		Stand.await(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// Resuming the list reloads it, so the new code shows as a third row, last and pending
		// review.
		back(codes);
		Stand.await(() -> rows(codes.get()) == 3);
		assertEquals("张三便利店东店", text(codes.get(), 2, R.id.tv_multi_code_store));
		assertEquals("88000003", text(codes.get(), 2, R.id.tv_multi_code_code));
		assertEquals("待审核", text(codes.get(), 2, R.id.tv_multi_code_state));
	}

	@Test
	public void changesCode() {
		ActivityController<BusinessMultiCodeAcitity> codes = openCodes();
		BusinessMultiCodeManagerActivity manager = openManager(codes.get(), 1);
		EditText code = manager.findViewById(R.id.et_store_code);
		// The code field is read-only until the header button ll_right switches the screen to edit
		// mode and relabels the commit button "保存".
		assertFalse(code.isEnabled());
		manager.findViewById(R.id.ll_right).performClick();
		assertTrue(code.isEnabled());
		assertEquals("保存", Stand.text(manager, R.id.tv_commit));
		code.setText("88000009");
		// In edit mode the delete button saves instead. After the confirmation and a successful
		// save, the label goes back to "删除" and the field is locked again.
		manager.findViewById(R.id.ll_code_delete).performClick();
		Stand.confirm();
		Stand.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("删除", Stand.text(manager, R.id.tv_commit));
		assertFalse(code.isEnabled());

		manager.findViewById(R.id.ll_back).performClick();
		back(codes);
		// The list shows the new code in row 1 only once it has reloaded, so the test polls
		// instead of asserting at once.
		Stand.await(() -> "88000009".equals(text(codes.get(), 1, R.id.tv_multi_code_code)));
	}

	@Test
	public void deletesCode() {
		ActivityController<BusinessMultiCodeAcitity> codes = openCodes();
		// Deleting row 0 leaves one row, and the former row 1 (88000002) moves up to row 0.
		BusinessMultiCodeManagerActivity manager = openManager(codes.get(), 0);
		manager.findViewById(R.id.ll_code_delete).performClick();
		Stand.confirm();
		Stand.await(manager::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		back(codes);
		Stand.await(() -> rows(codes.get()) == 1);
		assertEquals("88000002", text(codes.get(), 0, R.id.tv_multi_code_code));
	}

	@Test
	public void newCodeNeedsStoreNameAndCodeWithoutChinese() {
		// Opens the add screen directly after login, without the list, to test only its input
		// checks.
		LoginTest.login("13800000002", "merchant123");
		BusinessAddMutiCodeActivity add = Robolectric.buildActivity(BusinessAddMutiCodeActivity.class).setup().get();
		add.findViewById(R.id.rl_commit).performClick();
		// With both fields empty, the store name is reported first.
		assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
		Stand.type(add, R.id.et_store_name, "张三便利店东店");
		EditText code = add.findViewById(R.id.et_store_code);
		// Typing only Chinese characters leaves the code field empty, so the field filters them
		// out and the code then counts as missing.
		code.setText("东店一号");
		assertEquals("", code.getText().toString());
		add.findViewById(R.id.rl_commit).performClick();
		assertEquals("请输入收款二维码编号", ShadowToast.getTextOfLatestToast());
		// Neither failed check closes the screen.
		assertFalse(add.isFinishing());
	}
}
