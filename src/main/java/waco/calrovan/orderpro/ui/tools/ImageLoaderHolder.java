/*
 * Wraps the Universal Image Loader singleton: init configures it with the library defaults, and
 * getImageLoader hands callers that same loader.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the one image loader of the app, set up by init when the application starts.
 */
public class ImageLoaderHolder {
	private static final ImageLoaderHolder instance = new ImageLoaderHolder();

	public static ImageLoaderHolder getInstance() {
		return instance;
	}

	public static void init(Context context) {
		// The check lets init be called more than once; only the first call configures the loader.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	/**
	 * Returns the library's own singleton, which is configured only once init has run.
	 */
	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
}
