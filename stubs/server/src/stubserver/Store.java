// Stand-in for the app's backend (test use only): the data, kept in memory and loaded from seed.txt.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Tables of records (column name to text), the sessions, the SMS codes, the payment codes and the uploads. */
final class Store {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final SecureRandom RANDOM = new SecureRandom();

	/** One record: column name to text value. */
	static final class Rec extends LinkedHashMap<String, String> {
		String s(String k) {
			String v = get(k);
			return v == null ? "" : v;
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		int i(String k) {
			return (int) d(k);
		}

		Rec copy() {
			Rec r = new Rec();
			r.putAll(this);
			return r;
		}
	}

	final Path seed;
	final Map<String, List<Rec>> tables = new HashMap<>();
	final Map<String, String> cfg = new HashMap<>();
	/** Last SMS code sent to each phone. */
	final Map<String, String> sms = new HashMap<>();
	/** Login token to account id. A newer login of the same account replaces its token. */
	final Map<String, String> tokens = new HashMap<>();
	/** Collection and fixed-amount codes, by code. */
	final Map<String, Rec> payCodes = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	/** Payment notices not yet fetched by the push stand-in, by merchant id: "alert\textra" (see StubRoutes). */
	final Map<String, List<String>> notices = new HashMap<>();
	/** Ids of the notices each account has opened, by account id. */
	final Map<String, Set<String>> readNotices = new HashMap<>();
	private int seq = 1000;

	Store(Path seed) {
		this.seed = seed;
	}

	/** (Re)loads the seed file: "[table]" starts a table, its first row names the columns, fields are split on "|". */
	synchronized void load() throws Exception {
		tables.clear();
		cfg.clear();
		sms.clear();
		tokens.clear();
		payCodes.clear();
		uploads.clear();
		notices.clear();
		readNotices.clear();
		seq = 1000;
		String table = null;
		String[] cols = null;
		for (String raw : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			String line = raw.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			if (line.startsWith("[") && line.endsWith("]")) {
				table = line.substring(1, line.length() - 1).trim();
				cols = null;
				tables.computeIfAbsent(table, k -> new ArrayList<>());
				continue;
			}
			String[] f = line.split("\\|", -1);
			if (cols == null) {
				cols = new String[f.length];
				for (int i = 0; i < f.length; i++) cols[i] = f[i].trim();
				continue;
			}
			Rec r = new Rec();
			for (int i = 0; i < cols.length; i++) r.put(cols[i], i < f.length ? seedValue(f[i].trim()) : "");
			if ("config".equals(table)) cfg.put(r.s("key"), r.s("value"));
			else tables.get(table).add(r);
		}
		// Passwords are written plain in the seed; the app sends them Base64-encoded, so they are kept in that form.
		for (Rec a : t("account")) {
			a.put("password", b64(a.s("password")));
			if (!a.s("fund_pwd").isEmpty()) a.put("fund_pwd", b64(a.s("fund_pwd")));
		}
	}

	/** "today 10:00:00" and "-3d 10:00:00" are turned into dates relative to the day the seed is loaded. */
	private static String seedValue(String v) {
		if (v.startsWith("today ")) return LocalDate.now() + " " + v.substring(6).trim();
		if (v.matches("-\\d+d .*")) {
			int days = Integer.parseInt(v.substring(1, v.indexOf('d')));
			return LocalDate.now().minusDays(days) + " " + v.substring(v.indexOf(' ') + 1).trim();
		}
		return v;
	}

	List<Rec> t(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	List<Rec> where(String table, Predicate<Rec> p) {
		List<Rec> out = new ArrayList<>();
		for (Rec r : t(table)) if (p.test(r)) out.add(r);
		return out;
	}

	List<Rec> where(String table, String col, String value) {
		return where(table, r -> r.s(col).equals(value));
	}

	Rec find(String table, String col, String value) {
		for (Rec r : t(table)) if (r.s(col).equals(value)) return r;
		return null;
	}

	Rec add(String table, String... kv) {
		Rec r = new Rec();
		for (int i = 0; i + 1 < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
		t(table).add(r);
		return r;
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	String cfg(String key) {
		String v = cfg.get(key);
		return v == null ? "" : v;
	}

	// ---- accounts and sessions

	Rec account(String id) {
		return find("account", "id", id);
	}

	Rec accountByMobile(String mobile) {
		return find("account", "mobile", mobile);
	}

	Rec accountByCode(String code) {
		return find("account", "code", code);
	}

	/** A new token for the account; any older token of the same account stops working. */
	String login(Rec a) {
		tokens.values().removeIf(id -> id.equals(a.s("id")));
		String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
		tokens.put(token, a.s("id"));
		return token;
	}

	Rec session(String token) {
		String id = token == null ? null : tokens.get(token);
		return id == null ? null : account(id);
	}

	static String b64(String plain) {
		return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
	}

	/** Compares a Base64 value sent by the app with a stored one, ignoring line breaks the encoder may add. */
	static boolean sameB64(String sent, String stored) {
		return sent != null && !stored.isEmpty() && sent.replaceAll("\\s", "").equals(stored.replaceAll("\\s", ""));
	}

	// ---- SMS codes

	String sendSms(String phone) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		sms.put(phone, code);
		return code;
	}

	/** True when the code is the last one sent to the phone; a matching code is used up. */
	boolean useSms(String phone, String code) {
		String sent = sms.get(phone);
		if (sent == null || !sent.equals(code)) return false;
		sms.remove(phone);
		return true;
	}

	// ---- rates, orders and balances

	Rec rate(Rec acct, int payment) {
		for (Rec r : t("rate")) if (r.s("owner").equals(acct.s("code")) && r.i("payment") == payment) return r;
		return null;
	}

	/** The account's rate for the pay type, or the type's default rate where the account has none. */
	double rateValue(Rec acct, int payment) {
		Rec r = rate(acct, payment);
		return r == null ? payType(payment).d("default_rate") : r.d("value");
	}

	Rec payType(int id) {
		return find("paytype", "id", String.valueOf(id));
	}

	/**
	 * Records a paid order for the merchant: the fee is its rate for the pay type plus the type's fixed part; the rest
	 * goes to its balance when the type settles there (settle_type 0), else to its settlement card.
	 */
	Rec addOrder(Rec m, int payType, double amount, String receiptCode, String cardNo) {
		Rec pt = payType(payType);
		double fee = round(fee(amount, rateValue(m, payType), pt.d("number_money")));
		String no = "P" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId();
		Rec o = add("order", "order_no", no, "owner", m.s("id"), "amounts", money(amount), "pay_type_id", String.valueOf(payType),
				"pay_type_name", pt.s("name"), "add_time", now(), "receipt_code", receiptCode,
				"status", "2", "pay_no", "T" + no.substring(1), "fee", money(fee), "settle_type", pt.s("settle_type"), "card_no", cardNo);
		if (pt.s("settle_type").equals("0")) m.put("balance", money(m.d("balance") + amount - fee));
		notices.computeIfAbsent(m.s("id"), k -> new ArrayList<>()).add("收款" + money(amount) + "元\t{\"orderId\":\"" + no + "\"}");
		return o;
	}

	List<Rec> orders(Rec m) {
		List<Rec> list = where("order", "owner", m.s("id"));
		list.sort((a, b) -> b.s("add_time").compareTo(a.s("add_time")));
		return list;
	}

	/** Merchants (types 2 and 3) and sub-agents (type 1) directly under an account. */
	List<Rec> children(Rec parent, boolean agents) {
		return where("account", r -> r.s("parent").equals(parent.s("id")) && r.s("type").equals("1") == agents);
	}

	/** What the parent earns on one order of a merchant under it (directly or through the given sub-agent). */
	double share(Rec parent, Rec via, Rec order) {
		int pt = order.i("pay_type_id");
		double diff = BigDecimal.valueOf(rateValue(via, pt)).subtract(BigDecimal.valueOf(rateValue(parent, pt))).doubleValue();
		return diff <= 0 ? 0 : fee(order.d("amounts"), diff, 0);
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	/** amount × rate % + fixed, worked out on the decimal values (as written), not on their binary doubles. */
	static double fee(double amount, double rate, double fixed) {
		return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(rate)).movePointLeft(2).add(BigDecimal.valueOf(fixed)).doubleValue();
	}

	/** Half up to cents, on the decimal value (0.225 gives 0.23). */
	static double round(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	static String money(double v) {
		return String.format("%.2f", round(v));
	}
}
