/*
 * Caches text in files under a fixed directory, naming each file by the decimal hashCode of its
 * URL. getUrlCache returns a file's contents only when the device has no network or the file is
 * recent enough for the chosen ConfigCacheModel. setUrlCache writes through FileUtil. URLs with
 * equal hashCode share one file.
 */
package waco.calrovan.orderpro.ui.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import waco.calrovan.android.data.AppConfig;

public class CacheUtil {

	private static final String TAG = CacheUtil.class.getName();
	private static final String CACHE_DIRECTORY = "/data/data/com.calrovan.orderpo/file_cache/";

	
	public enum ConfigCacheModel {
		CONFIG_CACHE_MODEL_SHORT, CONFIG_CACHE_MODEL_MEDIUM, CONFIG_CACHE_MODEL_ML, CONFIG_CACHE_MODEL_LONG
	}

	public static String getUrlCache(String url,ConfigCacheModel model) {
		String value = null;
		if (url != null) {
			// For example, "abc" maps to the file name 96354; a negative hash gives a name that
			// starts with '-'.
			String filePath = CACHE_DIRECTORY + String.valueOf(url.hashCode());
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				// Offline (network type -1), the file is read at any age. Otherwise its age must
				// be non-negative and within the model's limit: SHORT 5 min, MEDIUM 2 h, ML 24 h,
				// LONG 2 h, and 7 days for a null model. A 30-minute-old file with SHORT yields
				// null.
				long diff = System.currentTimeMillis() - file.lastModified();
				Log.d(TAG, file.getAbsolutePath() + " expiredTime:" + diff
						/ 60000 + "min");

				// 无网络时直接使用缓存，否则按缓存模式判断是否过期
				if (NetworkUtil.getNetworkType(AppConfig.appContext) == -1
						|| diff >= 0
						&& (model == ConfigCacheModel.CONFIG_CACHE_MODEL_SHORT ? diff <= 5 * 60 * 1000
								: (model == ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM ? diff <= 2 * 60 * 60 * 1000
										: (model == ConfigCacheModel.CONFIG_CACHE_MODEL_ML ? diff <= 24 * 60 * 60 * 1000
												: (model == ConfigCacheModel.CONFIG_CACHE_MODEL_LONG ? diff <= 2 * 60 * 60 * 1000
														: diff <= 7 * 24 * 60 * 60 * 1000))))) {
					try {
						value = FileUtil.readFile(file);

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return value;
	}

	public static void setUrlCache(String value, String url) {
		if (CACHE_DIRECTORY != null) {
			// 缓存目录不存在时创建
			File cacheDir = new File(CACHE_DIRECTORY);
			// The directory is created only when it is missing and external storage is mounted. A
			// null url throws at hashCode before the try block.
			if (!cacheDir.exists()
					&& Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
				cacheDir.mkdirs();

			}

			File file = new File(CACHE_DIRECTORY
					+ String.valueOf(url.hashCode()));
			try {
				FileUtil.writeFile(file, value);
			} catch (IOException exception) {
				Log.d(TAG, "write " + file.getAbsolutePath() + " data failed!");
				exception.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
