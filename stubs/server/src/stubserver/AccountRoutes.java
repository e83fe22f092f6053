// Stand-in for the app's backend (test use only): login, register, SMS codes, passwords, phone change,
// version, uploads and the shared lists (notices, FAQ, feedback, banners, bulletin).
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Req.m;

final class AccountRoutes {
	private AccountRoutes() {
	}

	static void register() {
		Server.on("/login/u.php", false, AccountRoutes::login);
		Server.on("/register/register.php", false, AccountRoutes::registerAccount);
		Server.on("/valid/getSms.php", false, r -> {
			if (r.st.accountByMobile(r.p("mobile")) != null) r.fail("该手机号已注册");
			else sms(r, r.p("mobile"));
		});
		Server.on("/getSmsByLose.php", false, r -> {
			if (r.st.accountByMobile(r.p("mobile")) == null) r.fail("该手机号未注册");
			else sms(r, r.p("mobile"));
		});
		Server.on("/losePasswordSave.php", false, r -> {
			Store.Rec a = r.st.accountByMobile(r.p("mobile"));
			if (a == null) r.fail("该手机号未注册");
			else if (!r.st.useSms(a.s("mobile"), r.p("validCode"))) r.fail("验证码错误");
			else setAndOk(r, a, "password", r.p("password"), "密码重置成功");
		});
		Server.both("/common/getSmsByUpdate.php", true, r -> sms(r, r.user.s("mobile")));
		Server.both("/common/savePassword.php", true, r -> {
			if (!r.st.useSms(r.user.s("mobile"), r.p("validCode"))) r.fail("验证码错误");
			else setAndOk(r, r.user, "password", r.p("password"), "密码修改成功");
		});
		Server.both("/common/getFundSms.php", true, r -> sms(r, r.user.s("mobile")));
		Server.both("/common/updateFundPwd.php", true, r -> {
			if (!r.st.useSms(r.user.s("mobile"), r.p("validCode"))) r.fail("验证码错误");
			else setAndOk(r, r.user, "fund_pwd", r.p("password"), "交易密码修改成功");
		});
		Server.both("/info/setFundPwd.php", true, r -> {
			if (r.p("first_fund").isEmpty() || !r.p("first_fund").equals(r.p("second_fund"))) r.fail("两次输入的交易密码不一致");
			else setAndOk(r, r.user, "fund_pwd", r.p("first_fund"), "交易密码设置成功");
		});
		Server.on("/m/valid/fundPwd.php", true, r -> {
			if (Store.sameB64(r.p("fundPwd"), r.user.s("fund_pwd"))) r.okMsg("验证成功");
			else r.fail("交易密码错误");
		});
		Server.both("/common/validFundPwd.php", true, AccountRoutes::validIdentity);
		Server.on("/m/common/validPhone.php", true, AccountRoutes::validIdentity);
		Server.on("/m/common/getPhoneSms.php", true, r -> {
			if (!r.p("phone").matches("1\\d{10}")) r.fail("手机号码格式不正确");
			else if (r.st.accountByMobile(r.p("phone")) != null) r.fail("该手机号已被使用");
			else sms(r, r.p("phone"));
		});
		Server.on("/m/common/updphone.php", true, r -> {
			if (!r.st.useSms(r.p("phone"), r.p("validCode"))) r.fail("验证码错误");
			else setAndOk(r, r.user, "mobile", r.p("phone"), "手机号修改成功");
		});
		Server.on("/version.php", false, r -> {
			String latest = r.st.cfg("version");
			r.ok(m("version", latest, "url", r.st.cfg("version_url"), "flag", !latest.equals(r.p("version"))));
		});
		Server.on("/uploadFileAttachApp.php", true, AccountRoutes::upload);
		Server.on("/a/uploadFileAttachApp.php", true, AccountRoutes::upload);
		Server.both("/info/headimgurl.php", true, r -> setAndOk(r, r.user, "headimgurl", r.p("headimgurl"), "头像修改成功"));
		Server.both("/common/noticeList.php", true, r -> {
			List<Store.Rec> list = notices(r.st, r.user);
			// With an id (the notice screen sends one): that notice alone, whichever page it is on.
			if (r.has("id")) {
				list.removeIf(n -> !n.s("id").equals(r.p("id")));
				if (!list.isEmpty()) r.st.readNotices.computeIfAbsent(r.user.s("id"), k -> new HashSet<>()).add(r.p("id"));
			}
			r.ok(m("page", r.has("id") ? list : r.page(list)));
		});
		Server.both("/common/commonList.php", true, r -> r.ok(m("page", r.st.t("faq"))));
		Server.both("/feedback/recordSave.php", true, r -> {
			if (r.p("content").isEmpty()) {
				r.fail("请输入反馈内容");
				return;
			}
			r.st.add("feedback", "owner", r.user.s("id"), "content", r.p("content"), "contact", r.p("wechantName"), "add_time", Store.now());
			r.okMsg("提交成功");
		});
		Server.on("/m/info/getBanner.php", true, r -> banners(r, "m_home"));
		Server.on("/m/info/getServiceBanner.php", true, r -> banners(r, "m_service"));
		Server.on("/a/info/getBanner.php", true, r -> banners(r, "a_home"));
		Server.both("/info/adsRecord.php", true, r -> {
			if (r.st.find("banner", "id", r.p("id")) == null) {
				r.fail("广告不存在");
				return;
			}
			r.st.add("click", "owner", r.user.s("id"), "banner", r.p("id"), "add_time", Store.now());
			r.okMsg("记录成功");
		});
		Server.on("/ComMethod/getbulletin.php", true, r -> r.ok(m("bulletin", r.st.t("bulletin"))));
	}

	private static void login(Req r) {
		Store.Rec a = r.st.accountByMobile(r.p("username"));
		if (a == null) {
			r.fail("该手机号未注册");
		} else if (!Store.sameB64(r.p("password"), a.s("password"))) {
			r.fail("账号或密码错误");
		} else {
			r.ok(m("token", r.st.login(a), "type", a.s("type"), "cashSet", a.s("cash_set"),
					"QQService", r.st.cfg("qq_service"), "is_allow_create", a.s("is_allow_create")));
		}
	}

	private static void registerAccount(Req r) {
		String mobile = r.p("mobile");
		Store.Rec parent = r.p("introducer").isEmpty() ? null : r.st.accountByMobile(r.p("introducer"));
		if (!mobile.matches("1\\d{10}")) r.fail("手机号码格式不正确");
		else if (r.st.accountByMobile(mobile) != null) r.fail("该手机号已注册");
		else if (!r.p("introducer").isEmpty() && parent == null) r.fail("推荐人不存在");
		else if (!r.st.useSms(mobile, r.p("validCode"))) r.fail("验证码错误");
		else {
			String id = r.st.nextId();
			r.st.add("account", "id", id, "mobile", mobile, "password", r.p("password"), "type", "2", "fund_pwd", "",
					"code", "M" + id, "parent", parent == null ? "" : parent.s("id"), "true_name", "", "store_name", "",
					"is_certification", "0", "balance", "0.00", "cash_set", "1", "is_allow_create", "0", "sweep", "true",
					"add_time", Store.now());
			for (Store.Rec pt : r.st.t("paytype")) {
				r.st.add("rate", "owner", "M" + id, "payment", pt.s("id"), "value", pt.s("default_rate"), "min", pt.s("min_rate"), "max", pt.s("max_rate"));
			}
			r.okMsg("注册成功");
		}
	}

	/** Sends a new code to the phone (read back by the tests at /stub/sms). */
	private static void sms(Req r, String phone) {
		r.st.sendSms(phone);
		Server.log("SMS code sent to " + phone);
		r.okMsg("发送成功");
	}

	private static void setAndOk(Req r, Store.Rec a, String col, String value, String msg) {
		a.put(col, value);
		r.okMsg(msg);
	}

	/** Identity check before a trade password reset or a phone change: ID card number and a bound card. */
	private static void validIdentity(Req r) {
		boolean card = !r.st.where("card", c -> c.s("owner").equals(r.user.s("id")) && c.s("bank_no").equals(r.p("bankNo"))).isEmpty();
		if (!r.user.s("card_no").equalsIgnoreCase(r.p("idCard"))) r.fail("身份证号码不正确");
		else if (!card) r.fail("银行卡号不正确");
		else r.okMsg("验证成功");
	}

	private static void upload(Req r) {
		byte[] file = r.files.get("uploadFile");
		if (file == null) {
			r.fail("请选择上传文件");
			return;
		}
		String name = r.st.nextId() + ".jpg";
		r.st.uploads.put(name, file);
		r.send(m("result", "1", "msg", "success", "data", m("url", "http://upload.example/uploads/" + name)));
	}

	private static void banners(Req r, String place) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Store.Rec b : r.st.where("banner", "place", place)) list.add(m("id", b.s("id"), "src", b.s("src"), "href", b.s("href")));
		r.ok(list);
	}

	/** The noticeTotal that the app shows as unread: the account's notices it has not opened. */
	static String unread(Store st, Store.Rec user) {
		List<Store.Rec> list = notices(st, user);
		list.removeIf(n -> st.readNotices.getOrDefault(user.s("id"), Set.of()).contains(n.s("id")));
		return String.valueOf(list.size());
	}

	/** Notices for the account's side (a: agents, m: merchants) and those for everyone, newest first. */
	static List<Store.Rec> notices(Store st, Store.Rec user) {
		String side = user.s("type").equals("1") ? "a" : "m";
		List<Store.Rec> list = st.where("notice", n -> n.s("side").equals(side) || n.s("side").equals("all"));
		list.sort((x, y) -> y.s("add_time").compareTo(x.s("add_time")));
		return list;
	}
}
