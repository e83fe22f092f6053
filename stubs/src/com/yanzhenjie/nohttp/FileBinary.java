// Stand-in for NoHttp's com.yanzhenjie.nohttp.FileBinary (the library is not served by the registry).
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * 以文件为内容的上传段
 */
public class FileBinary implements Binary {

	private final File file;

	public FileBinary(File file) {
		this.file = file;
	}

	@Override
	public String getFileName() {
		return file.getName();
	}

	@Override
	public String getMimeType() {
		String type = URLConnection.guessContentTypeFromName(file.getName());
		return type == null ? "application/octet-stream" : type;
	}

	/**
	 * Copies in 8 KB chunks without reporting upload progress, which NoHttp's binaries do through
	 * an upload listener.
	 */
	@Override
	public void writeTo(OutputStream out) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
	}

	@Override
	public String toString() {
		return file.getAbsolutePath();
	}
}
