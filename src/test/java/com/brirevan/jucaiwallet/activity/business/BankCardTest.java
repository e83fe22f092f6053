/*
 * Tests the merchant's bank-card manager, with its pay-card page and settlement-card page. It
 * lists cards, adds a pay card, changes the default card, deletes a card with the trade password
 * and binds a settlement card. It also checks that short card numbers and deleting the default
 * card are refused. openManager logs in and reaches the manager through the "me" tab. page finds a
 * page's fragment, and numbers waits for that page's list before reading each row's card number.
 * Screens opened from the manager are reached with Stand.follow; when one of them closes, back
 * replays the lifecycle so the manager reloads.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.Stand.follow;
import static com.brirevan.jucaiwallet.Stand.pick;
import static com.brirevan.jucaiwallet.Stand.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.BankAddActivity;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.fragment.BusinessPayBankFragment;
import com.brirevan.jucaiwallet.fragment.BusinessSammaryFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bank cards of a merchant: the pay-card and settlement-card pages of the bank-card manager. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

	@Before
	public void reset() {
		Stand.reset();
		// The main tabs ask for storage when they open; granted, so that no permission screen starts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Logs the merchant in and opens the bank-card manager from the "me" tab, as the app does. */
	private static ActivityController<BusinessBankManagerActivity> openManager() {
		// Waits for certification status "4" to be read before the "me" tab is used. Without that
		// wait, the tab's card row may not exist yet, which the next await also covers.
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123", "4");
		tabs.findViewById(R.id.me_layout).performClick();
		Stand.await(() -> tabs.findViewById(R.id.rl_my_card) != null);
		tabs.findViewById(R.id.rl_my_card).performClick();
		return follow(tabs, BusinessBankManagerActivity.class);
	}

	/** The screen comes back to the front after the one it opened has closed. */
	static void back(ActivityController<?> screen) {
		// Plays the lifecycle of an activity returning to the front. addsPayCard relies on this so
		// that the pay page loads its list again after the add screen closes.
		screen.pause().stop().restart().start().resume();
	}

	/**
	 * Returns the first fragment of the given type. If none is attached, it fails with an
	 * AssertionError naming the page.
	 */
	private static <F extends Fragment> F page(Activity manager, Class<F> type) {
		for (Fragment f : ((BusinessBankManagerActivity) manager).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}

	private static ListView list(Fragment page) {
		return ((PullToRefreshListView) page.getView().findViewById(R.id.lv_bank_list)).getRefreshableView();
	}

	/** The card numbers that a page's list shows, once it has loaded. */
	private static List<String> numbers(Fragment page) {
		ListView lv = list(page);
		// Waits for at least one row first, so a page is read only after its load has filled it.
		Stand.await(() -> rows(lv) > 0);
		List<String> numbers = new ArrayList<>();
		for (int i = 0; i < rows(lv); i++) {
			numbers.add(text(row(lv, i), R.id.tv_bank_bank_number));
		}
		return numbers;
	}

	private static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static View row(ListView lv, int i) {
		// Header views are skipped, so i counts from 0 over the data rows. For example, with one
		// header, row 0 is adapter position 1.
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Fills the add-card form (number, bank from the picker, savings type from the popup). */
	private static BankAddActivity fillPayCard(Activity from, String number) {
		BankAddActivity add = follow(from, BankAddActivity.class).get();
		// The name field is filled from the account (张三) before the form is touched, which shows
		// the screen's own load has ended.
		Stand.await(() -> "张三".equals(((EditText) add.findViewById(R.id.et_bank_add_name)).getText().toString()));
		type(add, R.id.et_bank_add_number, number);
		add.findViewById(R.id.rl_bank_add_bankName).performClick();
		pick(4); // 招商银行
		add.findViewById(R.id.rl_card_type).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.ll_type_chuxu).performClick();
		// Submitting happens here, so callers check the result: a toast and whether the screen
		// finishes.
		add.findViewById(R.id.rl_commit).performClick();
		return add;
	}

	@Test
	public void pagesListPayAndSettlementCards() {
		BusinessBankManagerActivity manager = openManager().get();
		Fragment pay = page(manager, BusinessPayBankFragment.class);
		// The three pay cards arrive in server order, and the first one is marked as the default.
		assertEquals(Arrays.asList("6222020200112233445", "6225880011223344", "6217000011112222333"), numbers(pay));
		assertEquals("默认选定", text(row(list(pay), 0), R.id.tv_bank_default_bind));
		assertEquals("[信用卡]", text(row(list(pay), 1), R.id.tv_bank_bank_style));

		// Switching to the settlement page marks its tab selected and the pay tab unselected. That
		// page holds only the first card.
		manager.findViewById(R.id.tv_summary_bank).performClick();
		assertTrue(manager.findViewById(R.id.tv_summary_bank).isSelected());
		assertFalse(manager.findViewById(R.id.tv_pay_bank).isSelected());
		assertEquals(Arrays.asList("6222020200112233445"), numbers(page(manager, BusinessSammaryFragment.class)));
	}

	@Test
	public void addsPayCard() {
		ActivityController<BusinessBankManagerActivity> manager = openManager();
		Fragment pay = page(manager.get(), BusinessPayBankFragment.class);
		numbers(pay);
		// The add-card button sits in the last adapter position, after the data rows.
		View footer = list(pay).getAdapter().getView(list(pay).getAdapter().getCount() - 1, null, list(pay));
		footer.findViewById(R.id.rl_add_card).performClick();

		BankAddActivity add = fillPayCard(manager.get(), "6228480099887766554");
		Stand.await(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The manager comes back to the front only after the add screen finishes. The new card
		// then appears as the fourth row, with the bank picked in the form.
		back(manager);
		Stand.await(() -> numbers(pay).size() == 4);
		assertEquals("6228480099887766554", numbers(pay).get(3));
		assertEquals("招商银行", text(row(list(pay), 3), R.id.tv_bank_bank_name));
	}

	@Test
	public void setsDefaultThenDeletesTheOldCardWithTradePassword() {
		BusinessBankManagerActivity manager = openManager().get();
		Fragment pay = page(manager, BusinessPayBankFragment.class);
		numbers(pay);
		// Setting row 1 as default needs a confirmation. After it, the labels swap: row 1 reads
		// 默认选定 and row 0 reads 设为默认.
		row(list(pay), 1).findViewById(R.id.ll_bank_default_bind).performClick();
		Stand.confirm();
		Stand.await(() -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));
		Stand.await(() -> "默认选定".equals(text(row(list(pay), 1), R.id.tv_bank_default_bind)));
		assertEquals("设为默认", text(row(list(pay), 0), R.id.tv_bank_default_bind));

		row(list(pay), 0).findViewById(R.id.ll_bank_delete).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The delete dialog names the card by its last four digits: 6222020200112233445 ends in
		// 3445.
		assertEquals("删除尾号3445银行卡", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
		TextView forgot = dialog.findViewById(R.id.tv_sum);
		assertEquals("忘记密码？", forgot.getText().toString());
		// The forgot-password link starts PasswordVerifyActivity while the dialog stays in use.
		forgot.performClick();
		assertEquals(PasswordVerifyActivity.class.getName(),
				shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
		((EditText) dialog.findViewById(R.id.passwordinputview)).setText("123456");
		// Setting the password text alone submits the delete and closes the dialog, with no extra
		// button press.
		assertFalse(dialog.isShowing());
		Stand.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		Stand.await(() -> numbers(pay).size() == 2);
		// The deleted card was first, so the two that remain keep their order.
		assertEquals(Arrays.asList("6225880011223344", "6217000011112222333"), numbers(pay));

		// The old card was also the settlement card: that page now offers to bind one.
		manager.findViewById(R.id.tv_summary_bank).performClick();
		Fragment settle = page(manager, BusinessSammaryFragment.class);
		View empty = settle.getView().findViewById(R.id.ll_empty_add);
		Stand.await(() -> empty.getVisibility() == View.VISIBLE);
		settle.getView().findViewById(R.id.rl_add).performClick();
		// The empty settlement page's add button leads to the settlement-card add screen.
		follow(manager, BusinessSmmaryCardAddActivity.class);
	}

	@Test
	public void bindsSettlementCard() {
		// No certification wait here, because the add screen is built directly rather than reached
		// through the tabs.
		LoginTest.login("13800000002", "merchant123");
		BusinessSmmaryCardAddActivity add = Robolectric.buildActivity(BusinessSmmaryCardAddActivity.class).setup().get();
		TextView notice = add.findViewById(R.id.tv_notice);
		// The notice text is filled with the account name once the screen has loaded. Typing
		// before then could race that load.
		Stand.await(() -> notice.getText().toString().contains("张三"));
		type(add, R.id.et_bank_add_number, "6216600099887766551");
		add.findViewById(R.id.rl_bank_add_bankName).performClick();
		pick(2); // 中国银行
		type(add, R.id.et_bank_add_tel, "13800000002");
		add.findViewById(R.id.rl_commit).performClick();
		Stand.await(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		BusinessBankManagerActivity manager = Robolectric.buildActivity(BusinessBankManagerActivity.class).setup().get();
		// Binding a settlement card leaves the pay list at three cards. The new card is appended
		// after the existing settlement card.
		assertEquals(3, numbers(page(manager, BusinessPayBankFragment.class)).size());
		manager.findViewById(R.id.tv_summary_bank).performClick();
		Fragment settle = page(manager, BusinessSammaryFragment.class);
		assertEquals(Arrays.asList("6222020200112233445", "6216600099887766551"), numbers(settle));
		assertEquals("中国银行", text(row(list(settle), 1), R.id.tv_bank_bank_name));
	}

	@Test
	public void shortCardNumberIsRefusedOnBothAddScreens() {
		ActivityController<BusinessBankManagerActivity> manager = openManager();
		Fragment pay = page(manager.get(), BusinessPayBankFragment.class);
		numbers(pay);
		list(pay).getAdapter().getView(list(pay).getAdapter().getCount() - 1, null, list(pay))
				.findViewById(R.id.rl_add_card).performClick();
		// A ten-digit number is refused on submit with the same toast on both add screens, and
		// neither screen finishes.
		BankAddActivity add = fillPayCard(manager.get(), "6228480099");
		assertEquals("银行卡号码非法", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		BusinessSmmaryCardAddActivity settle = Robolectric.buildActivity(BusinessSmmaryCardAddActivity.class).setup().get();
		// Waits for the notice to load before filling the settlement form, for the same reason as
		// in bindsSettlementCard.
		Stand.await(() -> ((TextView) settle.findViewById(R.id.tv_notice)).getText().length() > 0);
		type(settle, R.id.et_bank_add_number, "6216600099");
		settle.findViewById(R.id.rl_bank_add_bankName).performClick();
		pick(2);
		type(settle, R.id.et_bank_add_tel, "13800000002");
		settle.findViewById(R.id.rl_commit).performClick();
		assertEquals("银行卡号码非法", ShadowToast.getTextOfLatestToast());
		assertFalse(settle.isFinishing());
	}

	@Test
	public void defaultCardCannotBeDeleted() {
		BusinessBankManagerActivity manager = openManager().get();
		Fragment pay = page(manager, BusinessPayBankFragment.class);
		numbers(pay);
		// The last dialog is kept from before the click. The check below then passes whether no
		// new dialog was made or a new one is not showing.
		Dialog before = ShadowDialog.getLatestDialog();
		row(list(pay), 0).findViewById(R.id.ll_bank_delete).performClick();
		assertEquals("无法删除默认绑定银行卡", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
		// Refusing the delete starts no screen and leaves all three cards in the list.
		assertNull(shadowOf(manager).getNextStartedActivity());
		assertEquals(3, numbers(pay).size());
	}
}
