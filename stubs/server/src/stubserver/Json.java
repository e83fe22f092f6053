// Stand-in for the app's backend (test use only): a tiny JSON writer for the answers.
package stubserver;

import java.util.Collection;
import java.util.Map;

final class Json {
	private Json() {
	}

	static String write(Object o) {
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object o) {
		if (o == null) {
			sb.append("null");
		} else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (!first) sb.append(',');
				first = false;
				str(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (o instanceof Collection) {
			sb.append('[');
			boolean first = true;
			for (Object v : (Collection<?>) o) {
				if (!first) sb.append(',');
				first = false;
				write(sb, v);
			}
			sb.append(']');
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else {
			str(sb, o.toString());
		}
	}

	private static void str(StringBuilder sb, String s) {
		sb.append('"');
		for (char c : s.toCharArray()) {
			switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
					else sb.append(c);
			}
		}
		sb.append('"');
	}
}
