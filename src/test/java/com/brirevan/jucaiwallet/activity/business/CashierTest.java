/*
 * Drives the merchant's cashier screens under Robolectric. Each test logs in, opens the cashier
 * list from the service tab, and lists, adds, edits or deletes a cashier, then reads the outcome
 * back from the list rows. openCashiers waits for the first load through rows, and openAdd and
 * openManage start from that loaded list. After a change, back returns to the list and the test
 * polls until the reloaded rows show the change. The validation tests tap the submit control again
 * after each field is filled, so the toasts come out in the order the screens check their fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.Stand.type;
import static com.brirevan.jucaiwallet.activity.business.BankCardTest.back;
import static com.brirevan.jucaiwallet.Stand.follow;
import static com.brirevan.jucaiwallet.Stand.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The merchant's cashiers: list, add (store, name, phone, working hours), edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

	@Before
	public void reset() {
		// Runs before every test, so each one starts from fresh stand state and with storage
		// permissions already granted; no permission dialog can interrupt the taps.
		Stand.reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Logs the merchant in and opens "my cashiers" from the service tab, as the app does. */
	private static ActivityController<BusinessCashierAcitivity> openCashiers() {
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		// The service tab builds its rows after it is shown, so the cashier row is polled for
		// before it is clicked.
		tabs.findViewById(R.id.money_layout).performClick();
		Stand.await(() -> tabs.findViewById(R.id.ll_duoren) != null);
		tabs.findViewById(R.id.ll_duoren).performClick();
		ActivityController<BusinessCashierAcitivity> cashiers = follow(tabs, BusinessCashierAcitivity.class);
		// Returns only after the list has loaded, so every caller can read the adapter right away.
		rows(cashiers.get());
		return cashiers;
	}

	/** The number of cashiers listed, once the list has loaded. */
	private static int rows(Activity cashiers) {
		ListView lv = cashiers.findViewById(R.id.lv_cacher);
		// Either outcome ends the wait: an adapter for a filled list, or the visible no-cashier
		// panel for an empty one.
		Stand.await(() -> lv.getAdapter() != null || cashiers.findViewById(R.id.ll_no_cacher).getVisibility() == View.VISIBLE);
		// A hidden list counts as zero rows, even if an adapter from an earlier load is still
		// attached.
		return lv.getVisibility() == View.VISIBLE ? lv.getAdapter().getCount() : 0;
	}

	private static String text(Activity cashiers, int row, int id) {
		ListView lv = cashiers.findViewById(R.id.lv_cacher);
		// Builds a fresh row view from the adapter rather than reading the on-screen child, so it
		// works for rows that are not laid out.
		return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
	}

	/** Opens the add screen; the add button waits for the list of stores that can take a cashier. */
	private static BusinessAddCacherActivity openAdd(Activity cashiers) {
		// The add button may ignore taps until the stores have loaded, so it is tapped again until
		// an activity start is queued.
		Stand.await(() -> {
			cashiers.findViewById(R.id.ll_cacher_add).performClick();
			return shadowOf(cashiers).peekNextStartedActivity() != null;
		});
		BusinessAddCacherActivity add = follow(cashiers, BusinessAddCacherActivity.class).get();
		// The store picker is built once the stores have loaded.
		Stand.await(() -> {
			// A new dialog object marks success; comparing references also catches a picker that
			// replaces an older dialog.
			Dialog before = ShadowDialog.getLatestDialog();
			add.findViewById(R.id.rl_store_name).performClick();
			return ShadowDialog.getLatestDialog() != before;
		});
		return add;
	}

	private static BusinessCahierManageActivity openManage(Activity cashiers, int row) {
		ListView lv = cashiers.findViewById(R.id.lv_cacher);
		// Passes the row index as both position and id, which is enough to route the click to the
		// list's item listener.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		return follow(cashiers, BusinessCahierManageActivity.class).get();
	}

	/** Taps the button and checks the toast it shows. */
	private static void refused(Activity a, int button, String toast) {
		a.findViewById(button).performClick();
		// Only the latest toast is checked, so each call must come right after the field change it
		// is meant to test.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsCashiers() {
		BusinessCashierAcitivity cashiers = openCashiers().get();
		assertEquals(1, rows(cashiers));
		assertEquals("小陈", text(cashiers, 0, R.id.tv_cachier_name));
		assertEquals("13900000011", text(cashiers, 0, R.id.tv_cachier_mobile));
		assertEquals("张三便利店总店", text(cashiers, 0, R.id.tv_cachier_store));
		assertEquals("08:00 - 20:00", text(cashiers, 0, R.id.tv_cachier_time));
	}

	@Test
	public void addsCashierWithStoreAndWorkingHours() {
		ActivityController<BusinessCashierAcitivity> cashiers = openCashiers();
		BusinessAddCacherActivity add = openAdd(cashiers.get());
		// The picker from openAdd is still open, so pick acts on it directly.
		pick(1); // the second store
		assertEquals("张三便利店分店", ((TextView) add.findViewById(R.id.tv_cacher_name)).getText().toString());
		type(add, R.id.et_cacher_name, "小李");
		type(add, R.id.et_cacher_tel, "13900000022");
		add.findViewById(R.id.rl_cacher_time).performClick();
		// Hour 9 and minute 30 on the time wheels, shown back as "09:30".
		pick(9, 30);
		assertEquals("09:30", ((TextView) add.findViewById(R.id.et_cacher_time)).getText().toString());
		add.findViewById(R.id.rl_commit).performClick(); // no rest time picked: until 23:59
		Stand.await(add::isFinishing);
		assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

		back(cashiers);
		// The reload is asynchronous: the second row appears only after the list refetches.
		Stand.await(() -> rows(cashiers.get()) == 2);
		assertEquals("小李", text(cashiers.get(), 1, R.id.tv_cachier_name));
		assertEquals("09:30 - 23:59", text(cashiers.get(), 1, R.id.tv_cachier_time));
		// The new cashier gets its own collection code, shown on its row.
		assertEquals("收款码：88000002", text(cashiers.get(), 1, R.id.tv_cachier_code));
	}

	@Test
	public void editsCashier() {
		ActivityController<BusinessCashierAcitivity> cashiers = openCashiers();
		BusinessCahierManageActivity manage = openManage(cashiers.get(), 0);
		// The manage screen opens read-only; the name field stays disabled until edit mode is
		// switched on.
		assertFalse(manage.findViewById(R.id.et_cacher_name).isEnabled());
		manage.findViewById(R.id.ll_right).performClick();
		assertEquals("保存", ((TextView) manage.findViewById(R.id.tv_commit)).getText().toString());
		type(manage, R.id.et_cacher_name, "陈师傅");
		type(manage, R.id.et_cacher_tel, "13900000033");
		manage.findViewById(R.id.et_cacher_xtime).performClick();
		pick(21, 15);
		// In edit mode the same bottom row saves instead of deleting, and the save still asks for
		// confirmation.
		manage.findViewById(R.id.ll_cachier_delete).performClick();
		Stand.confirm();
		Stand.await(manage::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		back(cashiers);
		// Polls on the name because the list shows the old row until its reload finishes.
		Stand.await(() -> "陈师傅".equals(text(cashiers.get(), 0, R.id.tv_cachier_name)));
		assertEquals("13900000033", text(cashiers.get(), 0, R.id.tv_cachier_mobile));
		assertEquals("08:00 - 21:15", text(cashiers.get(), 0, R.id.tv_cachier_time));
	}

	@Test
	public void deletesCashier() {
		ActivityController<BusinessCashierAcitivity> cashiers = openCashiers();
		BusinessCahierManageActivity manage = openManage(cashiers.get(), 0);
		manage.findViewById(R.id.ll_cachier_delete).performClick();
		Stand.confirm();
		Stand.await(manage::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		back(cashiers);
		Stand.await(() -> cashiers.get().findViewById(R.id.ll_no_cacher).getVisibility() == View.VISIBLE);
	}

	@Test
	public void newCashierNeedsStoreNameAndPhone() {
		// openAdd leaves the store picker open; it is dismissed so the first submit runs with no
		// store chosen.
		BusinessAddCacherActivity add = openAdd(openCashiers().get());
		ShadowDialog.getLatestDialog().dismiss();
		refused(add, R.id.rl_commit, "请选择店铺名称");
		add.findViewById(R.id.rl_store_name).performClick();
		pick(0);
		refused(add, R.id.rl_commit, "请输入收银员姓名");
		type(add, R.id.et_cacher_name, "李");
		refused(add, R.id.rl_commit, "请输入收银员手机号码");
		type(add, R.id.et_cacher_tel, "13900000022");
		// The name-length rule is checked only after both name and phone are present, so "李"
		// passes the earlier checks and is refused here.
		refused(add, R.id.rl_commit, "收银员姓名至少输入两个字符");
		type(add, R.id.et_cacher_name, "小李");
		// Ten digits: present but refused by the format check.
		type(add, R.id.et_cacher_tel, "1390000002");
		refused(add, R.id.rl_commit, "手机号码格式非法");
		assertFalse(add.isFinishing());
	}

	@Test
	public void editedCashierNeedsNameAndElevenDigitPhone() {
		BusinessCahierManageActivity manage = openManage(openCashiers().get(), 0);
		manage.findViewById(R.id.ll_right).performClick();
		// Captured so the final assert can show that no refused save opened a confirmation dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		type(manage, R.id.et_cacher_name, "");
		refused(manage, R.id.ll_cachier_delete, "收银员不能为空");
		type(manage, R.id.et_cacher_name, "陈");
		refused(manage, R.id.ll_cachier_delete, "收银员姓名不能少于两个字符");
		type(manage, R.id.et_cacher_name, "陈师傅");
		type(manage, R.id.et_cacher_tel, "");
		refused(manage, R.id.ll_cachier_delete, "电话号码不能为空");
		type(manage, R.id.et_cacher_tel, "1390000003");
		refused(manage, R.id.ll_cachier_delete, "手机号码格式非法");
		assertEquals(before, ShadowDialog.getLatestDialog());
	}
}
