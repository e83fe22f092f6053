// Stand-in for the app's backend (test use only): collection codes and payments, quick pay, trades and
// their totals and analysis, balance records and withdrawals.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubserver.Req.m;

final class MoneyRoutes {
	private MoneyRoutes() {
	}

	static void register() {
		Server.on("/m/pay/getQrCode.php", true, r -> {
			String url = newCode(r, "", 0);
			r.ok(m("url", url, "validity", r.st.cfg("code_validity"), "username", r.user.s("true_name")));
		});
		Server.on("/pay/NewpayApp.php", true, r -> {
			Store.Rec pt = r.st.find("paytype", "code", r.p("payType"));
			if (pt == null) r.fail("不支持的支付方式");
			else if (!(r.d("amount") > 0)) r.fail("请输入正确的金额");
			else r.ok(m("url", newCode(r, r.p("amount"), pt.i("id")), "validity", r.st.cfg("code_validity"),
						"store_name", r.user.s("store_name"), "sweep", r.user.s("sweep").equals("true")));
		});
		Server.on("/m/pay/getMoneyCode.php", true, r -> r.ok(m("max_amount", r.st.cfg("collect_max"), "min_amount", r.st.cfg("collect_min"),
				"merchantCode", r.user.s("code"), "qrcodeUrl", newCode(r, "", 0))));
		Server.on("/m/pay/getPayMentInfo.php", true, r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec pt : r.st.where("paytype", "place", r.p("channel_place")))
				list.add(m("id", pt.s("id"), "payment_name", pt.s("name"), "advance_tmin_amount", pt.s("tmin"),
						"advance_tmax_amount", pt.s("tmax"), "channel_place", pt.s("place")));
			r.ok(list);
		});
		Server.on("/m/pay/oppositePay.php", true, r -> {
			String auth = r.p("authCode");
			// Customer codes: WeChat ones start with 10-15, Alipay ones with 25-30.
			int type = auth.matches("1[0-5]\\d{16}") ? 1 : auth.matches("(2[5-9]|30)\\d{14,22}") ? 2 : 0;
			if (!(r.d("amount") > 0)) r.fail("请输入正确的金额");
			else if (type == 0) r.fail("无效的付款码");
			else {
				Store.Rec o = r.st.addOrder(r.user, type, r.d("amount"), "", "");
				r.send(m("result", "1", "msg", "收款成功", "data", m("order_no", o.s("order_no"))));
			}
		});
		Server.on("/m/pay/payRecord.php", true, r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec o : r.page(filtered(r))) list.add(m("order_no", o.s("order_no"), "amounts", o.s("amounts"),
					"pay_type_name", o.s("pay_type_name"), "pay_type_id", o.s("pay_type_id"), "add_time", o.s("add_time")));
			r.ok(m("page", list));
		});
		Server.on("/m/pay/payTotalRecord.php", true, r -> {
			List<Store.Rec> list = filtered(r);
			r.ok(m("starttime", r.p("cashDateStart"), "endtime", r.p("cashDateEnd"),
					"paytotal", m("tradecount", String.valueOf(list.size()), "amounts", Store.money(sum(list)))));
		});
		Server.on("/m/pay/payInfo.php", true, r -> {
			Store.Rec o = order(r, r.p("order_no"));
			if (o == null) r.fail("订单不存在");
			else r.ok(m("order_no", o.s("order_no"), "pay_type_id", o.s("pay_type_id"), "amounts", o.s("amounts"), "fee", o.s("fee"),
						"store_name", r.user.s("store_name"), "add_time", o.s("add_time"), "true_name", r.user.s("true_name"),
						"card_no", o.s("card_no"), "settle_type", o.s("settle_type"), "types", o.s("pay_type_name"), "change_type", "收入"));
		});
		Server.on("/m/pay/getOrderInfo.php", true, r -> {
			Store.Rec o = order(r, r.p("order_id"));
			if (o == null) r.fail("订单不存在");
			else r.ok(m("status", o.s("status"), "money", o.s("amounts"), "store_name", r.user.s("store_name"), "pay_time", o.s("add_time"),
						"add_time", o.s("add_time"), "pay_no", o.s("pay_no"), "pay_type_id", o.s("pay_type_id")));
		});
		Server.on("/ComMethod/getTodayTradeCount.php", true, r -> {
			List<Store.Rec> today = today(r.st.orders(r.user));
			r.ok(m("sumamount", Store.money(sum(today)), "sumtrade", String.valueOf(today.size())));
		});
		Server.on("/ComMethod/getTradeCount.php", true, r -> {
			List<Store.Rec> all = r.st.orders(r.user);
			double out = 0;
			for (Store.Rec w : r.st.where("withdrawal", "owner", r.user.s("id"))) out += w.d("amount");
			r.ok(m("sumamount", Store.money(sum(all)), "sumtrade", String.valueOf(all.size()), "money", r.user.s("balance"), "ykmoney", Store.money(out)));
		});
		Server.on("/ComMethod/QryDataAnalysis.php", true, MoneyRoutes::analysis);
		Server.on("/ComMethod/QryDataAnalysisInfo.php", true, r -> {
			List<Store.Rec> list = inPeriod(r);
			r.ok(m("tradesum", List.of(m("amounts", Store.money(sum(list)), "tradecounts", String.valueOf(list.size())))));
		});
		Server.on("/ComMethod/QryDataAnalysisTime.php", true, r -> {
			TreeSet<String> years = new TreeSet<>();
			for (Store.Rec o : r.st.orders(r.user)) years.add(o.s("add_time").substring(0, 4));
			List<Map<String, Object>> list = new ArrayList<>();
			for (String y : years) list.add(m("starttime", y));
			r.ok(m("time", list));
		});
		Server.on("/m/pay/BalanceRecordInfo.php", true, r -> r.ok(m("page", r.page(balanceRecords(r)))));

		Server.on("/m/cash/cashData.php", true, MoneyRoutes::cashData);
		Server.on("/a/info/cashData.php", true, MoneyRoutes::cashData);
		Server.both("/cash/getSms.php", true, r -> {
			if (!Store.sameB64(r.p("password"), r.user.s("fund_pwd"))) r.fail("交易密码错误");
			else if (amountError(r) != null) r.fail(amountError(r));
			else {
				r.st.sendSms(r.user.s("mobile"));
				r.okMsg("发送成功");
			}
		});
		Server.on("/m/cash/cash.php", true, MoneyRoutes::withdraw);
		Server.on("/a/info/cash.php", true, MoneyRoutes::withdraw);
		Server.both("/cash/cashRecord.php", true, r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec w : r.page(withdrawals(r))) {
				Store.Rec c = r.st.find("card", "id", w.s("card"));
				list.add(m("order_no", w.s("order_no"), "bank_id", c == null ? "" : c.s("bank_id"), "bank_name", c == null ? "" : c.s("bank_name"),
						"bank_no", c == null ? "" : last4(c.s("bank_no")), "add_time", w.s("add_time"), "amount", w.s("amount"), "status", w.s("status")));
			}
			r.ok(m("page", list));
		});
		Server.both("/cash/cashInfo.php", true, r -> {
			Store.Rec w = null;
			for (Store.Rec x : withdrawals(r)) if (x.s("order_no").equals(r.p("order_no"))) w = x;
			Store.Rec c = w == null ? null : r.st.find("card", "id", w.s("card"));
			if (w == null) r.fail("提现记录不存在");
			else r.ok(m("acct_name", r.user.s("true_name"), "bank_name", c == null ? "" : c.s("bank_name"), "acct_no", c == null ? "" : c.s("bank_no"),
						"acct_mobile", r.user.s("mobile"), "pay_type_no", w.s("order_no"), "add_time", w.s("add_time"), "amount", w.s("amount"),
						"fee_amount", w.s("fee_amount"), "state", w.s("status"), "mer_msg", w.s("status").equals("2") ? "提现失败" : "", "bank_id", c == null ? "" : c.s("bank_id")));
		});

		Server.on("/m/pay/getShortcutData.php", true, r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec c : creditCards(r)) {
				String no = c.s("bank_no");
				list.add(m("text", c.s("bank_name") + "(" + last4(no) + ")", "value", c.s("id"), "bank_id", c.s("bank_id"),
						"bank_name", c.s("bank_name"), "bank_no", no));
			}
			r.ok(m("bankList", list, "is_certification", r.user.s("is_certification"), "is_fund_pwd", MerchantRoutes.fundPwdFlag(r.user)));
		});
		Server.on("/m/pay/shortcutAmount.php", true, r -> amountCheck(r, "kjzf"));
		Server.on("/m/pay/shortcutAmountCheck.php", true, r -> amountCheck(r, r.p("paycode")));
		Server.on("/user/completion/kjRateInfo.php", true, r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec pt : r.st.where("paytype", "quick", "1")) {
				Store.Rec rate = r.st.rate(r.user, pt.i("id"));
				list.add(m("type", pt.s("id"), "settle_type", pt.s("settle_type"), "name", pt.s("name"), "value", rate == null ? pt.s("default_rate") : rate.s("value"),
						"number_money", pt.s("number_money"), "advance_tmin_amount", pt.s("tmin"), "advance_tmax_amount", pt.s("tmax")));
			}
			r.ok(m("paymentList", list));
		});
		Server.on("/m/pay/getPhoneShortcutSms.php", true, r -> {
			if (!r.p("phone").matches("1\\d{10}")) r.fail("手机号码格式不正确");
			else {
				r.st.sendSms(r.p("phone"));
				r.okMsg("发送成功");
			}
		});
		Server.on("/m/pay/shortcut.php", true, MoneyRoutes::shortcut);
		Server.on("/nocardpay/addKjCard.php", true, r -> {
			Store.Rec card = null;
			for (Store.Rec c : creditCards(r)) if (c.s("bank_id").equals(r.p("bankid")) && card == null) card = c;
			if (card == null) r.fail("请选择信用卡");
			else if (!(r.d("amount") > 0)) r.fail("请输入正确的金额");
			else {
				Store.Rec o = r.st.addOrder(r.user, 3, r.d("amount"), "", card.s("bank_no"));
				r.send(m("result", "1", "msg", "支付成功", "data", m("order_no", o.s("order_no"))));
			}
		});
		Server.on("/ComMethod/getydzTradeCount.php", true, r -> {
			double amounts = 0, income = 0;
			List<Store.Rec> merchants = r.st.children(r.user, false);
			for (Store.Rec c : merchants)
				for (Store.Rec o : r.st.orders(c)) {
					amounts += o.d("amounts");
					income += r.st.share(r.user, c, o);
				}
			r.ok(m("amounts", Store.money(amounts), "summerchant", String.valueOf(merchants.size()), "promotion_trade_incomes", Store.money(income)));
		});
	}

	// ---- codes and payments

	/** A new collection code (amount "" and pay type 0: the customer chooses) or fixed-amount code; its pay url. */
	private static String newCode(Req r, String amount, int payType) {
		String code = "C" + r.st.nextId();
		r.st.payCodes.put(code, r.st.add("paycode", "code", code, "owner", r.user.s("id"), "amount", amount, "pay_type_id", String.valueOf(payType),
				"issued", String.valueOf(System.currentTimeMillis())));
		return r.st.cfg("pay_url") + code;
	}

	/** GET /stub/pay?code=C&amount=A[&paytype=N]: the paying customer. */
	static void payCode(Req r) {
		Store.Rec code = r.st.payCodes.get(r.p("code"));
		Store.Rec m = code == null ? null : r.st.account(code.s("owner"));
		double amount = code == null || code.s("amount").isEmpty() ? r.d("amount") : code.d("amount");
		int type = code == null || code.i("pay_type_id") == 0 ? r.i("paytype", 1) : code.i("pay_type_id");
		long validity = Long.parseLong(r.st.cfg("code_validity"));
		if (m == null) r.fail("收款码无效");
		else if (validity > 0 && System.currentTimeMillis() - Long.parseLong(code.s("issued")) > validity * 1000) r.fail("收款码已过期");
		else if (!(amount > 0)) r.fail("请输入正确的金额");
		else if (r.st.payType(type) == null) r.fail("不支持的支付方式");
		else {
			Store.Rec o = r.st.addOrder(m, type, amount, "", "");
			r.send(m("result", "1", "msg", "支付成功", "data", m("order_no", o.s("order_no"), "amounts", o.s("amounts"))));
		}
	}

	/** The pay type of a channel code. The channel screen names pay type 7 "kjzfwjf" where the collection keypad says "wjfkjzf". */
	private static Store.Rec quickType(Req r, String payCode) {
		return r.st.find("paytype", "code", payCode.equals("kjzfwjf") ? "wjfkjzf" : payCode);
	}

	private static void amountCheck(Req r, String payCode) {
		Store.Rec pt = quickType(r, payCode);
		double a = r.d("amount");
		if (pt == null) r.fail("不支持的支付方式");
		else if (!(a > 0)) r.fail("请输入正确的金额");
		else if (a < pt.d("tmin")) r.fail("单笔金额不能小于" + pt.s("tmin") + "元");
		else if (a > pt.d("tmax")) r.fail("单笔金额不能大于" + pt.s("tmax") + "元");
		else r.okMsg("金额可用");
	}

	private static List<Store.Rec> creditCards(Req r) {
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Rec c : MerchantRoutes.cards(r.st, r.user)) if (c.s("bank_type").equals("2")) list.add(c);
		return list;
	}

	/** Quick pay with a credit card, on the channel sent as paycode (大额快捷支付 when none is sent). */
	private static void shortcut(Req r) {
		Store.Rec pt = quickType(r, r.p("paycode").isEmpty() ? "kjzf" : r.p("paycode"));
		Store.Rec card = null;
		for (Store.Rec c : creditCards(r)) if (c.s("id").equals(r.p("bankId"))) card = c;
		if (card == null) r.fail("请选择信用卡");
		else if (r.p("cvn2").length() != 3 || r.p("cardTerm").isEmpty()) r.fail("请填写正确的安全码和有效期");
		else if (!Store.sameB64(r.p("password"), r.user.s("fund_pwd"))) r.fail("交易密码错误");
		else if (!r.st.useSms(r.p("mobile"), r.p("validCode"))) r.fail("验证码错误");
		else if (!(r.d("amount") > 0)) r.fail("请输入正确的金额");
		else if (pt == null) r.fail("不支持的支付方式");
		else {
			Store.Rec o = r.st.addOrder(r.user, pt.i("id"), r.d("amount"), "", card.s("bank_no"));
			r.send(m("result", "1", "msg", "支付成功", "data", m("order_no", o.s("order_no"))));
		}
	}

	private static String last4(String no) {
		return no.substring(Math.max(0, no.length() - 4));
	}

	// ---- trades

	private static Store.Rec order(Req r, String no) {
		for (Store.Rec o : r.st.orders(r.user)) if (o.s("order_no").equals(no)) return o;
		return null;
	}

	static double sum(List<Store.Rec> orders) {
		double s = 0;
		for (Store.Rec o : orders) s += o.d("amounts");
		return s;
	}

	static List<Store.Rec> today(List<Store.Rec> orders) {
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Rec o : orders) if (o.s("add_time").startsWith(LocalDate.now().toString())) list.add(o);
		return list;
	}

	/** The merchant's orders within cashDateStart..cashDateEnd, of the pay types in "types" (csv) and the receipt code. */
	private static List<Store.Rec> filtered(Req r) {
		LocalDateTime from = Req.date(r.p("cashDateStart"), false), to = Req.date(r.p("cashDateEnd"), true);
		List<String> types = r.p("types").isEmpty() ? null : Arrays.asList(r.p("types").split("\\s*,\\s*"));
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Rec o : r.st.orders(r.user)) {
			LocalDateTime t = Req.time(o, "add_time");
			if (from != null && t.isBefore(from) || to != null && t.isAfter(to)) continue;
			if (types != null && !types.contains(o.s("pay_type_id"))) continue;
			if (!r.p("receipt_code").isEmpty() && !r.p("receipt_code").equals(o.s("receipt_code"))) continue;
			list.add(o);
		}
		return list;
	}

	/** Orders of the day (type 1, qrytime yyyy-MM-dd), month (2, yyyy-MM) or year (3, yyyy) asked for. */
	private static List<Store.Rec> inPeriod(Req r) {
		String prefix = period(r);
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Rec o : r.st.orders(r.user)) if (o.s("add_time").startsWith(prefix)) list.add(o);
		return list;
	}

	private static String period(Req r) {
		String q = r.p("qrytime");
		int len = r.i("type", 1) == 3 ? 4 : r.i("type", 1) == 2 ? 7 : 10;
		return q.length() >= len ? q.substring(0, len) : q;
	}

	/** One point per hour of the day, day of the month or month of the year. */
	private static void analysis(Req r) {
		int type = r.i("type", 1);
		String prefix = period(r);
		int points = type == 1 ? 24 : type == 3 ? 12 : 31;
		if (type == 2) {
			try {
				points = java.time.YearMonth.parse(prefix).lengthOfMonth();
			} catch (RuntimeException ignored) {
			}
		}
		List<String> x = new ArrayList<>();
		List<Double> amounts = new ArrayList<>();
		List<Integer> counts = new ArrayList<>();
		for (int i = 0; i < points; i++) {
			x.add(type == 1 ? String.valueOf(i) : String.valueOf(i + 1));
			amounts.add(0.0);
			counts.add(0);
		}
		for (Store.Rec o : inPeriod(r)) {
			LocalDateTime t = Req.time(o, "add_time");
			int i = type == 1 ? t.getHour() : type == 3 ? t.getMonthValue() - 1 : t.getDayOfMonth() - 1;
			amounts.set(i, Store.round(amounts.get(i) + o.d("amounts")));
			counts.set(i, counts.get(i) + 1);
		}
		r.ok(m("types", "(元)", "ytypes", "(笔)", "xaxis", x, "amounts", amounts, "tradecounts", counts));
	}

	/** Money in (orders, net of fee) and out (withdrawals, pay_type_id "提现"), newest first. */
	private static List<Map<String, Object>> balanceRecords(Req r) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Store.Rec o : r.st.orders(r.user))
			list.add(m("amounts", Store.money(o.d("amounts") - o.d("fee")), "add_time", o.s("add_time"), "pay_type_id", o.s("pay_type_id")));
		for (Store.Rec w : withdrawals(r))
			list.add(m("amounts", w.s("amount"), "add_time", w.s("add_time"), "pay_type_id", "提现"));
		list.sort((a, b) -> ((String) b.get("add_time")).compareTo((String) a.get("add_time")));
		return list;
	}

	// ---- withdrawals

	private static List<Store.Rec> withdrawals(Req r) {
		List<Store.Rec> list = r.st.where("withdrawal", "owner", r.user.s("id"));
		list.sort((a, b) -> b.s("add_time").compareTo(a.s("add_time")));
		return list;
	}

	private static int todayWithdrawals(Req r) {
		int n = 0;
		for (Store.Rec w : withdrawals(r)) if (w.s("add_time").startsWith(LocalDate.now().toString())) n++;
		return n;
	}

	/** Free withdrawals a day: merchants (type 2) only; the app charges agents and reduced merchants every time. */
	private static int freePerDay(Req r) {
		return r.user.s("type").equals("2") ? Integer.parseInt(r.st.cfg("cash_free_per_day")) : 0;
	}

	/** What the app reads as cashTodaySuccessNum: the free withdrawals left today (above 0: this one is free). */
	private static int freeLeft(Req r) {
		return Math.max(0, freePerDay(r) - todayWithdrawals(r));
	}

	/** A withdrawal setting: agents (type 1) have their own charge ("agent_" before the key), every other account the merchants'. */
	private static String cashCfg(Req r, String key) {
		return r.st.cfg(r.user.s("type").equals("1") ? "agent_" + key : key);
	}

	private static void cashData(Req r) {
		int free = freePerDay(r);
		r.ok(m("amount", r.user.s("balance"), "max_amount", r.st.cfg("cash_max"), "min_amount", r.st.cfg("cash_min"),
				"cash_ratio", cashCfg(r, "cash_ratio"), "cash_amount", cashCfg(r, "cash_amount"), "cashEverydayFree", String.valueOf(free),
				"cashTodaySuccessNum", String.valueOf(freeLeft(r)),
				"cashUserEverydayFreeMsg", "每天前" + free + "笔提现免手续费，今日已提现" + todayWithdrawals(r) + "笔",
				"is_certification", r.user.s("is_certification"), "is_fund_pwd", MerchantRoutes.fundPwdFlag(r.user),
				"store_name", r.user.s("store_name"), "mobile", r.user.s("mobile"), "trueName", r.user.s("true_name")));
	}

	private static String amountError(Req r) {
		double a = r.d("amount");
		if (!(a > 0)) return "请输入正确的金额";
		if (a < Double.parseDouble(r.st.cfg("cash_min"))) return "提现金额不能小于" + r.st.cfg("cash_min") + "元";
		if (a > Double.parseDouble(r.st.cfg("cash_max"))) return "单笔提现金额不能大于" + r.st.cfg("cash_max") + "元";
		if (a > r.user.d("balance")) return "余额不足";
		return null;
	}

	/** Checks the SMS code and trade password, then takes the amount off the balance and records the withdrawal. */
	private static void withdraw(Req r) {
		Store.Rec card = r.st.find("card", "id", r.p("bankCardId"));
		if (card == null || !card.s("owner").equals(r.user.s("id"))) r.fail("请选择到账银行卡");
		else if (!Store.sameB64(r.p("fund_pwd"), r.user.s("fund_pwd"))) r.fail("交易密码错误");
		else if (amountError(r) != null) r.fail(amountError(r));
		else if (!r.st.useSms(r.user.s("mobile"), r.p("validCode"))) r.fail("验证码错误");
		else {
			double a = r.d("amount");
			double fee = freeLeft(r) > 0 ? 0 : Store.fee(a, Double.parseDouble(cashCfg(r, "cash_ratio")), Double.parseDouble(cashCfg(r, "cash_amount")));
			r.user.put("balance", Store.money(r.user.d("balance") - a));
			r.st.add("withdrawal", "order_no", "W" + r.st.nextId(), "owner", r.user.s("id"), "card", card.s("id"), "amount", Store.money(a),
					"fee_amount", Store.money(fee), "add_time", Store.now(), "status", "1");
			r.okMsg("提现申请成功");
		}
	}
}
