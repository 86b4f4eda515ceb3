/*
 * Reads or writes a whole file as UTF-8 text, opening one stream per call and closing it in a
 * finally block even when the read or write throws.
 */
package waco.calrovan.orderpro.ui.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	public static String readFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			// One read may return fewer bytes than asked, so this loops until the buffer is full
			// or the stream ends; a file that shrank in between yields only the bytes read.
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return new String(data, 0, off, "UTF-8");
		} finally {
			in.close();
		}
	}

	public static void writeFile(File file, String text) throws IOException {
		// FileOutputStream replaces any existing content rather than appending.
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
