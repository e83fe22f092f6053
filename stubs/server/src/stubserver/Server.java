// Stand-in for the app's backend (test use only): a small HTTP + HTTPS server answering the app's calls
// from data kept in memory and seeded from stubs/server/seed.txt.
//
// Usage: java -cp target/server/classes stubserver.Server SEED KEYSTORE.p12 STOREPASS [HTTP_PORT HTTPS_PORT]
//
// Every app path is "/weixin/..." on any host name; the host is ignored and the path names the call.
// Answers: {"result":"1"|"0"|"-4","msg":...,"data":...}. "-4": unknown appToken, or one replaced by a newer
// login of the same account.
//
// Extra paths for the tests only (they stand in for the phone and the paying customer):
//   GET /stub/sms?mobile=M          the last SMS code sent to M (plain text; 404 if none)
//   GET /stub/reset                 reloads the seed (sessions, codes and uploads are dropped)
//   GET /stub/config?key=K&value=V  sets a [config] value until the next reset (e.g. code_validity)
//   GET /stub/pay?code=C&amount=A[&paytype=1..7]
//                                   the url of a collection or fixed-amount code (as returned by getQrCode,
//                                   getMoneyCode and NewpayApp): pays it, recording a paid order for the
//                                   merchant (amount and pay type of a fixed code come from the code itself);
//                                   a code older than code_validity seconds (when above 0) is refused
//   GET /stub/push?alias=TOKEN      what the push service holds for the app logged in with TOKEN: the payment
//                                   notices of its account since the last ask, one "alert<TAB>extra" a line
// Uploaded files are served back at /uploads/NAME (the url returned by uploadFileAttachApp.php), and the
// installation package of the latest version at the path of the config's version_url (what version.php returns).
// The banner images and ad pages that the seed points at (/static/NAME) come from stubs/server/static.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

public final class Server {
	/** One app call. */
	interface Route {
		void handle(Req r) throws Exception;
	}

	private static final Map<String, Route> ROUTES = new HashMap<>();
	private static final Map<String, Boolean> AUTH = new HashMap<>();
	private static Store store;

	/** Registers a path (without the leading "/weixin"); auth paths answer -4 without a valid session. */
	static void on(String path, boolean auth, Route r) {
		ROUTES.put(path, r);
		AUTH.put(path, auth);
	}

	/** Registers the agent ("/a...") and merchant ("/m...") forms of a path with one handler. */
	static void both(String path, boolean auth, Route r) {
		on("/a" + path, auth, r);
		on("/m" + path, auth, r);
	}

	static synchronized void log(String s) {
		System.out.println(LocalTime.now() + " " + s);
	}

	public static void main(String[] args) throws Exception {
		store = new Store(Path.of(args[0]));
		store.load();
		AccountRoutes.register();
		MerchantRoutes.register();
		MoneyRoutes.register();
		AgentRoutes.register();
		int httpPort = args.length > 3 ? Integer.parseInt(args[3]) : 80;
		int httpsPort = args.length > 4 ? Integer.parseInt(args[4]) : 443;
		// STUB_ADDR lets a second copy of the project run its own stand-in on another loopback address.
		String addr = System.getenv().getOrDefault("STUB_ADDR", "127.0.0.1");

		HttpServer http = HttpServer.create(new InetSocketAddress(addr, httpPort), 50);
		http.createContext("/", Server::serve);
		http.start();

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[1])) {
			ks.load(in, args[2].toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, args[2].toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, httpsPort), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", Server::serve);
		https.start();
		log("backend stand-in listening on " + addr + ":" + httpPort + " and :" + httpsPort);
	}

	private static void serve(HttpExchange ex) {
		String path = ex.getRequestURI().getPath();
		try {
			synchronized (store) {
				Req r = new Req(ex, store);
				log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " " + r.p.keySet());
				dispatch(path, r);
				if (!r.answered) r.text(404, "text/plain", "no such path");
			}
		} catch (Exception e) {
			log("error on " + path + ": " + e);
			e.printStackTrace(System.out);
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static void dispatch(String path, Req r) throws Exception {
		if (path.startsWith("/stub/") || path.startsWith("/uploads/") || path.startsWith("/download/") || path.startsWith("/static/")) {
			StubRoutes.handle(path, r);
			return;
		}
		String key = path.startsWith("/weixin/") ? path.substring(7) : path;
		Route route = ROUTES.get(key);
		if (route == null) return;
		if (AUTH.get(key)) {
			r.user = store.session(r.p("appToken"));
			if (r.user == null) {
				r.send(Req.m("result", "-4", "msg", "您的账号已在其他设备登录，请重新登录", "data", Req.m()));
				return;
			}
		}
		route.handle(r);
	}
}
