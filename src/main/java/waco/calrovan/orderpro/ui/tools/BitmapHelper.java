/*
 * Decodes bitmaps from a content Uri or a file path and shrinks them. decodeScaledFile first reads
 * only the image bounds. It then derives target dimensions that keep the aspect ratio, decodes
 * with a sample size, and rescales again if the decoded width is still too large. compressToLimit
 * re-encodes a bitmap as JPEG at falling quality and decodes the final bytes.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 位图工具。
 * 
 */
public final class BitmapHelper {

	/**
	 * Returns null when opening or reading the stream throws IOException; undecodable data also
	 * yields null from decodeStream.
	 */
	public static Bitmap decodeUri(Uri uri, Context context) {
		Bitmap bitmap = null;
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 根据指定的图像路径和最大边长大小来对File对应的图片进行压缩,获取Bitmap实例 .
	 * 
	 * @param pathName
	 *            图片路径.
	 * @param maxSideSize
	 *            最大边长.
	 * 
	 * @return 返回Bitmap对象.
	 */
	public static Bitmap decodeScaledFile(String pathName, int maxSideSize) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(pathName, options);

		Log.d("BitmapHelper", "图片原来大小：" + options.outHeight + "*"
				+ options.outWidth + "，要求不超过" + maxSideSize);
		Bitmap bitmap = null;
		if (Math.max(options.outWidth, options.outHeight) <= maxSideSize) { // 判断边长如果最长边不超过maxSizeSize,则直接返回图片
			bitmap = BitmapFactory.decodeFile(pathName);
			return bitmap;
		} else {
			options.inJustDecodeBounds = false;
			int outWidth;
			int outHeight;
			// The longer side is set to maxSideSize and the other side is scaled to match. For
			// example, 4000x3000 with a limit of 1000 gives 1000x750.
			if (options.outWidth > options.outHeight) {
				outWidth = maxSideSize;
				outHeight = options.outHeight * outWidth / options.outWidth;
			} else {
				outHeight = maxSideSize;
				outWidth = options.outWidth * outHeight / options.outHeight;
			}

			// For the example, 4000/1000+1 = 5. The decoder rounds this down to a power of two, 4,
			// and decodes at 1000x750.
			options.inSampleSize = options.outWidth / outWidth + 1;

			options.outHeight = outHeight;
			options.outWidth = outWidth;

			// These flags let the decoded pixels be purged and the input shared on platform
			// versions that honour them.
			options.inPurgeable = true;
			options.inInputShareable = true;
			bitmap = BitmapFactory.decodeFile(pathName, options);
			Log.d("BitmapHelper", "图片第一次缩放后大小：" + options.outHeight + "*"
					+ options.outWidth);
			try {
				// After decoding, options.outWidth holds the actual decoded width, so a second
				// exact scale runs only when that width still exceeds the target.
				if (options.outWidth > outWidth) { // 由于有些手机解出来的图片大小不符合要求做一次缩放。
					bitmap = Bitmap.createScaledBitmap(bitmap, outWidth,
							outHeight, false);
					Log.d("BitmapHelper", "图片第二次缩放后大小"
							+ bitmap.getHeight() + "" + "*" + bitmap.getWidth());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * 按质量压缩图片
	 * 
	 */
	public static Bitmap compressToLimit(Bitmap bitmap) {
		// Starts at quality 100 and steps down by 10 until the JPEG is at most 60 KB or quality 0
		// has been tried. Images under 40 KB are returned unchanged. Otherwise the result is a new
		// bitmap decoded from the final JPEG.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		// 质量压缩方法
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Integer division gives whole KB, so 40959 bytes counts as 39 and the bitmap is returned
		// unchanged.
		int dataSize = baos.toByteArray().length / 1024;

		// 小于40K的图片不压缩
		if (dataSize < 40) {
			return bitmap;
		}

		// 循环判断如果压缩后图片是否大于jpgLimitSize所需大小,尽量压缩到60k左右大小
		while (baos.toByteArray().length / 1024 > 60 && quality >= 0) {
			LogUtil.d("BitmapCompUtil", "图片大于1M，压缩:baos.toByteArray().length :"
					+ baos.toByteArray().length);
			// 重置ByteArrayOutputStream即清空
			baos.reset();
			// 这里压缩quality%，把压缩后的数据存放到baos中
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			// 每次都减少10
			quality -= 10;
		}
		// The result is a new bitmap decoded from the last JPEG written, not the input bitmap.
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		// 把ByteArrayInputStream数据生成图片
		bitmap = BitmapFactory.decodeStream(isBm, null, null);

		return bitmap;
	}
}
