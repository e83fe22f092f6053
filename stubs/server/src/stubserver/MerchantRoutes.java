// Stand-in for the app's backend (test use only): merchant information and certification, bank and
// settlement cards, cashiers, receipt codes and the profit-sharing rules.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Req.m;

final class MerchantRoutes {
	private MerchantRoutes() {
	}

	static void register() {
		Server.on("/m/info/index.php", true, r -> r.ok(m("is_certification", r.user.s("is_certification"),
				"is_fund_pwd", fundPwdFlag(r.user), "myqrcodeUrl", shareUrl(r.st, r.user), "store_name", r.user.s("store_name"),
				"noticeTotal", AccountRoutes.unread(r.st, r.user),
				"todayTrade", Store.money(MoneyRoutes.sum(MoneyRoutes.today(r.st.orders(r.user)))),
				"money", r.user.s("balance"), "money_total", Store.money(MoneyRoutes.sum(r.st.orders(r.user))))));
		Server.on("/m/info/my.php", true, r -> r.ok(m("is_certification", r.user.s("is_certification"),
				"is_fund_pwd", fundPwdFlag(r.user), "noticeTotal", AccountRoutes.unread(r.st, r.user),
				"headimgurl", r.user.s("headimgurl"), "store_name", r.user.s("store_name"), "sy_store_name", r.user.s("sy_store_name"))));
		Server.on("/m/info/merindex.php", true, r -> r.ok(m("myqrcodeUrl", shareUrl(r.st, r.user))));
		Server.on("/m/info/baseInfo.php", true, MerchantRoutes::baseInfo);
		Server.on("/user/common/updRzInfoApp.php", true, MerchantRoutes::rzInfo);
		Server.on("/m/info/baseSaveInfo.php", true, MerchantRoutes::saveInfo);

		Server.both("/bank/addBankInit.php", true, r -> r.ok(m("trueName", r.user.s("true_name"), "mobile", r.user.s("mobile"), "bankList", r.st.t("bank"))));
		Server.on("/m/bank/addBankJsInit.php", true, r -> r.ok(m("trueName", r.user.s("true_name"), "bankList", r.st.t("bank"))));
		Server.both("/bank/save.php", true, r -> saveCard(r, r.user.s("type").equals("1") ? "2" : "0", r.p("bankType"), ""));
		Server.on("/m/bank/newsave.php", true, r -> saveCard(r, "1", "1", r.p("phone")));
		Server.both("/bank/list.php", true, r -> cardList(r, cards(r.st, r.user)));
		Server.on("/m/bank/jslist.php", true, r -> {
			List<Store.Rec> js = new ArrayList<>();
			for (Store.Rec c : cards(r.st, r.user)) if (!c.s("trade_type").equals("0")) js.add(c);
			cardList(r, js);
		});
		Server.both("/bank/updateDefault.php", true, r -> {
			Store.Rec card = card(r);
			if (card == null) {
				r.fail("银行卡不存在");
				return;
			}
			for (Store.Rec c : cards(r.st, r.user)) c.put("default_bank", c == card ? "1" : "0");
			r.okMsg("设置成功");
		});
		Server.both("/bank/delete.php", true, MerchantRoutes::deleteCard);

		Server.on("/ComMethod/getydzCashierStoreNames.php", true, r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec c : owned(r, "receiptcode")) list.add(m("store_name", c.s("store_name"), "receipt_code", c.s("receipt_code")));
			r.ok(m("cashierstrnam", list));
		});
		Server.on("/ComMethod/getydzCashierRecord.php", true, r -> r.ok(m("cashier", owned(r, "cashier"))));
		Server.on("/ComMethod/getydzAddCashier.php", true, r -> {
			if (cashierCheck(r, null)) {
				r.st.add("cashier", "owner", r.user.s("id"));
				saveCashier(r, r.st.t("cashier").get(r.st.t("cashier").size() - 1), "添加成功");
			}
		});
		Server.on("/ComMethod/getydzModCashier.php", true, r -> {
			Store.Rec c = cashier(r, r.p("user_mobile_old"), r.p("receipt_code_old"));
			if (c == null) r.fail("收银员不存在");
			else if (cashierCheck(r, c)) saveCashier(r, c, "修改成功");
		});
		Server.on("/ComMethod/getydzDelCashier.php", true, r -> {
			Store.Rec c = cashier(r, r.p("user_mobile"), r.p("receipt_code"));
			if (c == null) r.fail("收银员不存在");
			else {
				r.st.t("cashier").remove(c);
				r.okMsg("删除成功");
			}
		});
		Server.on("/ComMethod/getydzReceiptcode.php", true, r -> r.ok(m("rececode", owned(r, "receiptcode"))));
		Server.on("/ComMethod/getReceiptcodeList.php", true, r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec c : owned(r, "receiptcode")) list.add(m("value", c.s("receipt_code"), "text", c.s("store_name")));
			r.ok(m("rececode", list));
		});
		Server.on("/ComMethod/getydzAddReceiptcode.php", true, r -> {
			if (receiptCheck(r, null)) {
				r.st.add("receiptcode", "owner", r.user.s("id"), "store_name", r.p("store_name"), "receipt_code", r.p("receipt_code"), "auditing_status", "0");
				r.okMsg("添加成功");
			}
		});
		Server.on("/ComMethod/getydzModReceiptcode.php", true, r -> {
			Store.Rec c = receipt(r, r.p("receipt_code_old"));
			if (c == null) r.fail("收款码不存在");
			else if (receiptCheck(r, c)) {
				for (Store.Rec k : owned(r, "cashier")) if (k.s("receipt_code").equals(c.s("receipt_code"))) k.put("receipt_code", r.p("receipt_code"));
				c.put("store_name", r.p("store_name"));
				c.put("receipt_code", r.p("receipt_code"));
				r.okMsg("修改成功");
			}
		});
		Server.on("/ComMethod/getydzDelReceiptcode.php", true, r -> {
			Store.Rec c = receipt(r, r.p("receipt_code"));
			if (c == null) r.fail("收款码不存在");
			else {
				r.st.t("receiptcode").remove(c);
				r.okMsg("删除成功");
			}
		});
		Server.on("/ComMethod/getydzSplirules.php", true, r -> r.ok(m("rules", r.st.t("rule"))));
	}

	static String fundPwdFlag(Store.Rec a) {
		return a.s("fund_pwd").isEmpty() ? "0" : "1";
	}

	/** The link an account shares to bring in others (its QR code). */
	static String shareUrl(Store st, Store.Rec a) {
		return st.cfg("share_url") + a.s("code");
	}

	static String industryName(Store st, String id) {
		Store.Rec i = st.find("industry", "value", id);
		return i == null ? "" : i.s("text");
	}

	private static void baseInfo(Req r) {
		Store.Rec u = r.user;
		List<Map<String, Object>> payments = new ArrayList<>();
		for (Store.Rec rate : r.st.where("rate", "owner", u.s("code"))) payments.add(m("type", rate.s("payment"), "value", rate.s("value")));
		// Not certified (0) or refused (2): the certification form reads the industry list; otherwise the
		// information page reads the merchant's industry name.
		boolean form = u.s("is_certification").equals("0") || u.s("is_certification").equals("2");
		Object industry = form ? industries(r.st) : industryName(r.st, u.s("industry"));
		r.ok(m("is_certification", u.s("is_certification"), "remarks", u.s("remarks"), "industry", industry,
				"store_name", u.s("store_name"), "province_id", u.s("province_id"), "city_id", u.s("city_id"), "area_id", u.s("area_id"),
				"address", u.s("address"), "types", u.s("types"), "set_time", u.s("set_time"), "paymentList", payments,
				"industry_id", u.s("industry")));
	}

	private static List<Map<String, Object>> industries(Store st) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Store.Rec i : st.t("industry")) list.add(m("text", i.s("text"), "value", i.s("value")));
		return list;
	}

	private static void rzInfo(Req r) {
		Store.Rec u = r.user;
		Map<String, Object> info = m("store_name", u.s("store_name"), "address", u.s("address"), "industry_id", u.s("industry"),
				"province_id", u.s("province_id"), "city_id", u.s("city_id"), "area_id", u.s("area_id"), "types", u.s("types"),
				"true_name", u.s("true_name"), "card_no", u.s("card_no"), "is_certification", u.s("is_certification"),
				"remarks", u.s("remarks"), "set_time", u.s("set_time"));
		Store.Rec js = null;
		for (Store.Rec c : cards(r.st, u)) if (!c.s("trade_type").equals("0") && (js == null || c.s("default_bank").equals("1"))) js = c;
		Object bank = js == null ? null : m("bank_no", js.s("bank_no"), "bank_id", js.s("bank_id"), "bank_type", js.s("bank_type"));
		r.ok(m("rzinfo", info, "rzbank", bank));
	}

	/** The certification form: stores the data and the settlement card, and puts the account under review (3). */
	private static void saveInfo(Req r) {
		boolean person = r.has("gr_name");
		String name = person ? r.p("gr_name") : r.p("qy_name");
		String number = person ? r.p("gr_number") : r.p("qy_number");
		if (r.p("store_name").isEmpty() || name.isEmpty() || number.isEmpty() || r.p("bankNo").isEmpty()) {
			r.fail("请完善资料后提交");
			return;
		}
		Store.Rec u = r.user;
		String[][] cols = {{"store_name", "store_name"}, {"types", "types"}, {"industry", "industry"}, {"store_province", "province_id"},
				{"store_city", "city_id"}, {"store_area", "area_id"}, {"store_address", "address"}};
		for (String[] c : cols) u.put(c[1], r.p(c[0]));
		u.put("true_name", name);
		u.put("card_no", number);
		u.put("is_certification", "3");
		u.put("remarks", "");
		u.put("set_time", Store.now());
		StringBuilder photos = new StringBuilder();
		for (String k : r.p.keySet()) if (k.contains("photo_info") || k.equals("bank_info_upload")) photos.append(k).append('=').append(r.p(k)).append(' ');
		u.put("photos", photos.toString().trim());
		Store.Rec card = null;
		for (Store.Rec c : cards(r.st, u)) if (c.s("bank_no").equals(r.p("bankNo"))) card = c;
		if (card == null) card = newCard(r, u, r.p("bankNo"), r.p("bankId"), r.p("bankCardType"), "1", u.s("mobile"));
		card.put("trade_type", card.s("trade_type").equals("0") ? "2" : card.s("trade_type"));
		r.okMsg("资料提交成功，待平台审核");
	}

	// ---- cards

	static List<Store.Rec> cards(Store st, Store.Rec owner) {
		return st.where("card", "owner", owner.s("id"));
	}

	private static Store.Rec card(Req r) {
		for (Store.Rec c : cards(r.st, r.user)) if (c.s("id").equals(r.p("bankId"))) return c;
		return null;
	}

	private static void cardList(Req r, List<Store.Rec> cards) {
		List<Map<String, Object>> list = new ArrayList<>();
		String def = "";
		for (Store.Rec c : cards) {
			boolean isDefault = c.s("default_bank").equals("1");
			if (isDefault) def = c.s("id");
			list.add(m("id", c.s("id"), "bank_id", c.s("bank_id"), "bank_name", c.s("bank_name"), "bank_type", c.s("bank_type"),
					"bank_no", c.s("bank_no"), "default_bank", isDefault, "trade_type", c.s("trade_type"), "phone", c.s("phone")));
		}
		r.ok(m("is_fund_pwd", fundPwdFlag(r.user), "bank_id", def, "bankList", list));
	}

	private static void saveCard(Req r, String tradeType, String bankType, String phone) {
		String no = r.p("bankNo");
		if (!no.matches("\\d{11,19}")) r.fail("银行卡号码非法");
		else if (r.st.find("bank", "value", r.p("bankId")) == null) r.fail("请选择开户银行");
		else if (!bankType.equals("1") && !bankType.equals("2")) r.fail("请选择银行卡类型");
		else if (!r.st.where("card", c -> c.s("bank_no").equals(no)).isEmpty()) r.fail("该银行卡已绑定");
		else {
			newCard(r, r.user, no, r.p("bankId"), bankType, tradeType, phone);
			r.okMsg("添加成功");
		}
	}

	private static Store.Rec newCard(Req r, Store.Rec owner, String no, String bankId, String bankType, String tradeType, String phone) {
		Store.Rec bank = r.st.find("bank", "value", bankId);
		boolean first = cards(r.st, owner).isEmpty();
		return r.st.add("card", "id", r.st.nextId(), "owner", owner.s("id"), "bank_id", bankId, "bank_name", bank == null ? "" : bank.s("text"),
				"bank_type", bankType, "bank_no", no, "trade_type", tradeType, "default_bank", first ? "1" : "0", "phone", phone);
	}

	private static void deleteCard(Req r) {
		Store.Rec card = card(r);
		if (card == null) r.fail("银行卡不存在");
		else if (card.s("default_bank").equals("1")) r.fail("默认银行卡不能删除");
		else if (!r.user.s("type").equals("1") && !Store.sameB64(r.p("fund_pwd"), r.user.s("fund_pwd"))) r.fail("交易密码错误");
		else {
			r.st.t("card").remove(card);
			r.okMsg("删除成功");
		}
	}

	// ---- cashiers and receipt codes

	private static List<Store.Rec> owned(Req r, String table) {
		return r.st.where(table, "owner", r.user.s("id"));
	}

	private static Store.Rec cashier(Req r, String mobile, String code) {
		for (Store.Rec c : owned(r, "cashier")) if (c.s("user_mobile").equals(mobile) && c.s("receipt_code").equals(code)) return c;
		return null;
	}

	private static boolean cashierCheck(Req r, Store.Rec self) {
		if (r.p("user_name").isEmpty() || !r.p("user_mobile").matches("1\\d{10}")) r.fail("请填写收银员姓名和正确的手机号");
		else if (receipt(r, r.p("receipt_code")) == null) r.fail("请选择门店");
		else if (!r.st.where("cashier", c -> c != self && c.s("user_mobile").equals(r.p("user_mobile"))).isEmpty()) r.fail("该收银员已存在");
		else return true;
		return false;
	}

	private static void saveCashier(Req r, Store.Rec c, String msg) {
		c.put("store_name", r.p("store_name"));
		c.put("user_name", r.p("user_name"));
		c.put("user_mobile", r.p("user_mobile"));
		c.put("work_time", r.p("work_time").isEmpty() ? "00:00" : r.p("work_time"));
		c.put("rest_time", r.p("rest_time").isEmpty() ? "23:59" : r.p("rest_time"));
		c.put("receipt_code", r.p("receipt_code"));
		r.okMsg(msg);
	}

	private static Store.Rec receipt(Req r, String code) {
		for (Store.Rec c : owned(r, "receiptcode")) if (c.s("receipt_code").equals(code)) return c;
		return null;
	}

	private static boolean receiptCheck(Req r, Store.Rec self) {
		if (r.p("store_name").isEmpty() || r.p("receipt_code").isEmpty()) r.fail("请填写门店名称和收款码");
		else if (!r.st.where("receiptcode", c -> c != self && c.s("receipt_code").equals(r.p("receipt_code"))).isEmpty()) r.fail("该收款码已被使用");
		else return true;
		return false;
	}
}
