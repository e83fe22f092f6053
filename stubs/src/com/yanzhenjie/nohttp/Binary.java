// Stand-in for NoHttp's com.yanzhenjie.nohttp.Binary (the library is not served by the registry).
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传的文件内容（multipart/form-data 的一个文件段）
 */
public interface Binary {

	String getFileName();

	String getMimeType();

	void writeTo(OutputStream out) throws IOException;
}
