// Stand-in for the app's backend (test use only): the test-only paths (see Server) and the uploaded files.
package stubserver;

final class StubRoutes {
	private StubRoutes() {
	}

	static void handle(String path, Req r) throws Exception {
		switch (path) {
			case "/stub/sms": {
				String code = r.st.sms.get(r.p("mobile"));
				if (code == null) r.text(404, "text/plain", "");
				else r.text(200, "text/plain", code);
				break;
			}
			case "/stub/reset":
				r.st.load();
				r.text(200, "text/plain", "ok");
				break;
			case "/stub/config":
				r.st.cfg.put(r.p("key"), r.p("value"));
				r.text(200, "text/plain", "ok");
				break;
			case "/stub/pay":
				MoneyRoutes.payCode(r);
				break;
			default:
				byte[] b = r.st.uploads.get(path.substring(path.lastIndexOf('/') + 1));
				if (b == null) r.text(404, "text/plain", "");
				else r.bytes(200, "application/octet-stream", b);
		}
	}
}
