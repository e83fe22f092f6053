// Stand-in for the app's backend (test use only): the test-only paths (see Server), the uploaded files, the
// latest version's installation package and the static banner images and ad pages.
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
			case "/stub/push": {
				Store.Rec m = r.st.session(r.p("alias"));
				java.util.List<String> list = m == null ? null : r.st.notices.remove(m.s("id"));
				r.text(200, "text/plain; charset=utf-8", list == null ? "" : String.join("\n", list));
				break;
			}
			default:
				if (path.startsWith("/download/")) {
					download(path, r);
					return;
				}
				if (path.startsWith("/static/")) {
					// the file of that name in the folder "static" beside the seed
					java.nio.file.Path f = r.st.seed.resolveSibling("static").resolve(java.nio.file.Path.of(path).getFileName().toString());
					if (!java.nio.file.Files.isRegularFile(f)) r.text(404, "text/plain", "");
					else r.bytes(200, path.endsWith(".png") ? "image/png" : "text/html;charset=utf-8", java.nio.file.Files.readAllBytes(f));
					return;
				}
				byte[] b = r.st.uploads.get(path.substring(path.lastIndexOf('/') + 1));
				if (b == null) r.text(404, "text/plain", "");
				else r.bytes(200, "application/octet-stream", b);
		}
	}

	/** The package of the version that version.php announces, at the path of its url (a stand-in body naming the version). */
	private static void download(String path, Req r) throws Exception {
		if (!path.equals(new java.net.URI(r.st.cfg("version_url")).getPath())) {
			r.text(404, "text/plain", "");
			return;
		}
		String body = "stand-in installation package, version " + r.st.cfg("version");
		r.bytes(200, "application/vnd.android.package-archive", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
