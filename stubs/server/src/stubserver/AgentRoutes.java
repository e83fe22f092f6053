// Stand-in for the app's backend (test use only): the agent side (its merchants and sub-agents, search
// history, channel rates, earnings, daily trade totals and settlements), and the merchant's own
// promotion earnings list (m/report/merList).
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Req.m;

final class AgentRoutes {
	private AgentRoutes() {
	}

	static void register() {
		Server.on("/a/info/index.php", true, AgentRoutes::index);
		Server.on("/a/merchatSetting/init.php", true, r -> r.ok(m("seachList", history(r, "m"), "merchantList", merchantRows(r, ""))));
		Server.on("/a/merchatSetting/seach.php", true, r -> {
			saveHistory(r, "m", r.p("keyword"));
			r.ok(m("seachList", history(r, "m"), "merchantList", merchantRows(r, r.p("keyword"))));
		});
		Server.on("/a/merchatSetting/delete.php", true, r -> deleteHistory(r, "m", r.p("text")));
		Server.on("/a/merchatSetting/info.php", true, r -> {
			Store.Rec c = child(r, r.p("merchant"), false);
			if (c == null) r.fail("商户不存在");
			else r.ok(m("user", m("store_name", c.s("store_name"), "industry", MerchantRoutes.industryName(r.st, c.s("industry")),
						"true_name", c.s("true_name"), "mobile", c.s("mobile"), "province_id", c.s("province_id"), "city_id", c.s("city_id"),
						"area_id", c.s("area_id"), "is_certification", c.s("is_certification")), "payment", rates(r, c)));
		});
		Server.on("/a/merchatSetting/setting.php", true, r -> setRate(r, child(r, r.p("merchant"), false)));
		Server.on("/a/subordinate/seach.php", true, r -> {
			saveHistory(r, "a", r.p("keyword"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec s : r.st.children(r.user, true)) {
				if (!matches(s, r.p("keyword"))) continue;
				double income = 0;
				for (Store.Rec mer : r.st.children(s, false)) for (Store.Rec o : r.st.orders(mer)) income += r.st.share(r.user, s, o);
				list.add(m("merchant_code", s.s("code"), "true_name", s.s("true_name"), "mobile", s.s("mobile"), "parent_total_income", Store.money(income)));
			}
			r.ok(m("agentList", list, "seachList", history(r, "a")));
		});
		Server.on("/a/subordinate/delete.php", true, r -> deleteHistory(r, "a", r.p("keyword")));
		Server.on("/a/subordinate/info.php", true, r -> {
			Store.Rec s = child(r, r.p("merchant"), true);
			if (s == null) {
				r.fail("代理不存在");
				return;
			}
			double total = 0;
			for (Store.Rec mer : r.st.children(s, false)) total += MoneyRoutes.sum(r.st.orders(mer));
			r.ok(m("agentInfo", m("username", s.s("mobile"), "true_name", s.s("true_name"), "mobile", s.s("mobile"), "address", s.s("address"),
					"add_time", s.s("add_time"), "agent", String.valueOf(r.st.children(s, true).size()),
					"merchant", String.valueOf(r.st.children(s, false).size()), "total_trade", Store.money(total)), "paymentList", rates(r, s)));
		});
		Server.on("/a/subordinate/setting.php", true, r -> setRate(r, child(r, r.p("merchant"), true)));
		Server.on("/a/subordinate/agentIncome.php", true, r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			double sums = 0;
			int counts = 0;
			for (Store.Rec s : r.st.children(r.user, true)) {
				double sum = 0;
				int n = 0;
				for (Store.Rec mer : r.st.children(s, false))
					for (Store.Rec o : inDays(r.st.orders(mer), r.i("type", 1))) {
						sum += r.st.share(r.user, s, o);
						n++;
					}
				rows.add(m("agentName", s.s("true_name"), "counts", String.valueOf(n), "sums", Store.money(sum)));
				sums += sum;
				counts += n;
			}
			r.send(m("result", "1", "msg", "", "data", m("page", r.page(rows)), "data2", m("sums", Store.money(sums), "counts", String.valueOf(counts))));
		});
		Server.both("/report/merList.php", true, AgentRoutes::merList);
		Server.on("/a/report/payDetailsList.php", true, AgentRoutes::payDetails);
		Server.on("/a/report/payTypeDetailsList.php", true, r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Store.Rec mer : r.st.children(r.user, false)) {
				double amount = 0, share = 0;
				int n = 0;
				for (Store.Rec o : r.st.orders(mer)) {
					if (!o.s("add_time").startsWith(r.p("selDate")) || !o.s("pay_type_id").equals(r.p("paytype"))) continue;
					amount += o.d("amounts");
					share += r.st.share(r.user, mer, o);
					n++;
				}
				if (n > 0) rows.add(m("storeName", mer.s("store_name"), "zrSum", Store.money(share), "counts", String.valueOf(n), "amountSum", Store.money(amount)));
			}
			r.ok(m("page", r.page(rows)));
		});
		Server.on("/a/report/settlementList.php", true, r -> r.ok(m("page", r.page(settlements(r)))));
		Server.on("/a/report/settlementDetail.php", true, r -> {
			Store.Rec s = null;
			for (Store.Rec x : settlements(r)) if (x.s("id").equals(r.p("id"))) s = x;
			if (s == null) r.fail("结算记录不存在");
			else r.ok(s);
		});
	}

	private static void index(Req r) {
		Store.Rec u = r.user;
		double todayTrade = 0, total = 0, earned = 0, settled = 0;
		for (Store.Rec mer : r.st.children(u, false)) {
			todayTrade += MoneyRoutes.sum(MoneyRoutes.today(r.st.orders(mer)));
			total += MoneyRoutes.sum(r.st.orders(mer));
			for (Store.Rec o : r.st.orders(mer)) earned += r.st.share(u, mer, o);
		}
		for (Store.Rec s : r.st.children(u, true))
			for (Store.Rec mer : r.st.children(s, false)) for (Store.Rec o : r.st.orders(mer)) earned += r.st.share(u, s, o);
		for (Store.Rec s : settlements(r)) settled += s.d("agent_settlement_money");
		r.ok(m("trueName", u.s("true_name"), "mobile", u.s("mobile"), "myqrcodeUrl", MerchantRoutes.shareUrl(r.st, u),
				"noticeTotal", AccountRoutes.unread(r.st, u), "headimgurl", u.s("headimgurl"),
				"isFundPwd", MerchantRoutes.fundPwdFlag(u), "storename", u.s("store_name"), "money", u.s("balance"),
				"todayTrade", Store.money(todayTrade), "moneyTotal", Store.money(total),
				"daijiesuan", Store.money(Math.max(0, earned - settled)), "moneyTop", Store.money(settled)));
	}

	// ---- merchants, sub-agents and their rates

	private static Store.Rec child(Req r, String code, boolean agent) {
		Store.Rec c = r.st.accountByCode(code);
		return c != null && c.s("parent").equals(r.user.s("id")) && c.s("type").equals("1") == agent ? c : null;
	}

	private static boolean matches(Store.Rec a, String keyword) {
		if (keyword.isEmpty()) return true;
		for (String col : new String[]{"store_name", "true_name", "mobile", "code"}) if (a.s(col).contains(keyword)) return true;
		return false;
	}

	private static List<Map<String, Object>> merchantRows(Req r, String keyword) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Store.Rec c : r.st.children(r.user, false))
			if (matches(c, keyword)) list.add(m("code", c.s("code"), "store_name", c.s("store_name"), "true_name", c.s("true_name"),
					"mobile", c.s("mobile"), "is_certification", c.s("is_certification"), "add_time", c.s("add_time")));
		return list;
	}

	private static List<Map<String, Object>> rates(Req r, Store.Rec owner) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Store.Rec rate : r.st.where("rate", "owner", owner.s("code"))) {
			Store.Rec pt = r.st.payType(rate.i("payment"));
			list.add(m("payment_id", rate.s("payment"), "payment_name", pt == null ? "" : pt.s("name"), "proportion_money", rate.s("value"),
					"min_proportion_money", rate.s("min"), "max_proportion_money", rate.s("max")));
		}
		return list;
	}

	/** Sets one channel rate (percent) of a merchant or sub-agent, within that channel's min and max. */
	private static void setRate(Req r, Store.Rec target) {
		Store.Rec rate = target == null ? null : r.st.rate(target, r.i("payment", 0));
		double v = r.d("value");
		if (rate == null) r.fail("费率不存在");
		else if (v < rate.d("min") - 1e-9 || v > rate.d("max") + 1e-9) r.fail("费率须在" + rate.s("min") + "%到" + rate.s("max") + "%之间");
		else {
			rate.put("value", String.format("%.2f", v));
			r.okMsg("设置成功");
		}
	}

	// ---- search history (side "m": merchant search, "a": agent search)

	private static List<Map<String, Object>> history(Req r, String side) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Store.Rec h : r.st.where("search", x -> x.s("owner").equals(r.user.s("id")) && x.s("side").equals(side))) list.add(m("value", h.s("value")));
		return list;
	}

	private static void saveHistory(Req r, String side, String keyword) {
		if (keyword.isEmpty()) return;
		r.st.t("search").removeIf(h -> h.s("owner").equals(r.user.s("id")) && h.s("side").equals(side) && h.s("value").equals(keyword));
		r.st.add("search", "owner", r.user.s("id"), "side", side, "value", keyword);
	}

	/** Deletes one history entry, or all of them when no value is given. */
	private static void deleteHistory(Req r, String side, String value) {
		r.st.t("search").removeIf(h -> h.s("owner").equals(r.user.s("id")) && h.s("side").equals(side) && (value.isEmpty() || h.s("value").equals(value)));
		r.okMsg("删除成功");
	}

	// ---- earnings and reports

	/** Orders of yesterday (1), the last 7 days (2) or the last 30 days (3). */
	private static List<Store.Rec> inDays(List<Store.Rec> orders, int type) {
		LocalDate today = LocalDate.now();
		LocalDate from = type == 1 ? today.minusDays(1) : today.minusDays(type == 2 ? 6 : 29);
		LocalDate to = type == 1 ? today.minusDays(1) : today;
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Rec o : orders) {
			LocalDate d = LocalDate.parse(o.s("add_time").substring(0, 10));
			if (!d.isBefore(from) && !d.isAfter(to)) list.add(o);
		}
		return list;
	}

	/** Per merchant under the account: what it earned on their trades in the period (datetype). */
	private static void merList(Req r) {
		List<Map<String, Object>> rows = new ArrayList<>();
		double total = 0;
		int counts = 0;
		for (Store.Rec mer : r.st.children(r.user, false)) {
			double share = 0;
			List<Store.Rec> orders = inDays(r.st.orders(mer), r.i("datetype", 1));
			for (Store.Rec o : orders) share += r.st.share(r.user, mer, o);
			rows.add(m("storeName", mer.s("store_name"), "zrSum", Store.money(share), "counts", String.valueOf(orders.size())));
			total += share;
			counts += orders.size();
		}
		r.send(m("result", "1", "msg", "", "data", m("page", r.page(rows)), "data2", m("zrSum", Store.money(total), "counts", String.valueOf(counts))));
	}

	/** One row per day with trades of the agent's merchants (newest first), split by pay type. */
	private static void payDetails(Req r) {
		TreeMap<String, TreeMap<Integer, double[]>> days = new TreeMap<>();
		for (Store.Rec mer : r.st.children(r.user, false))
			for (Store.Rec o : r.st.orders(mer)) {
				double[] t = days.computeIfAbsent(o.s("add_time").substring(0, 10), k -> new TreeMap<>())
						.computeIfAbsent(o.i("pay_type_id"), k -> new double[3]);
				t[0] += o.d("amounts");
				t[1] += 1;
				t[2] += r.st.share(r.user, mer, o);
			}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String day : days.descendingKeySet()) {
			double amount = 0, share = 0;
			int n = 0;
			List<Map<String, Object>> types = new ArrayList<>();
			for (Map.Entry<Integer, double[]> e : days.get(day).entrySet()) {
				double[] t = e.getValue();
				Store.Rec pt = r.st.payType(e.getKey());
				types.add(m("id", String.valueOf(e.getKey()), "pay_type_id", String.valueOf(e.getKey()), "payment_name", pt == null ? "" : pt.s("name"),
						"add_time", day, "amountSum", Store.money(t[0]), "counts", String.valueOf((int) t[1]), "zrSum", Store.money(t[2])));
				amount += t[0];
				n += (int) t[1];
				share += t[2];
			}
			DayOfWeek w = LocalDate.parse(day).getDayOfWeek();
			rows.add(m("add_time", day, "weeks", String.valueOf(w.getValue() - 1), "amountSum", Store.money(amount), "counts", String.valueOf(n),
					"zrSum", Store.money(share), "data2", types));
		}
		r.ok(m("page", r.page(rows)));
	}

	private static List<Store.Rec> settlements(Req r) {
		List<Store.Rec> list = r.st.where("settlement", "owner", r.user.s("id"));
		list.sort((a, b) -> b.s("add_time").compareTo(a.s("add_time")));
		List<Store.Rec> out = new ArrayList<>();
		for (Store.Rec s : list) {
			Store.Rec c = s.copy();
			c.put("agent_name", r.user.s("true_name"));
			out.add(c);
		}
		return out;
	}
}
