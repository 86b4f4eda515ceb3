/*
 * Static helpers that the product tests call to act as a user would under Robolectric. load and
 * hub read a product from the server and open the edit screen with the extras the detail screen
 * passes, while open and giveBack move between a screen and the one it started. pickPicture
 * answers the picker's dialog and then the camera or gallery and crop screens, writing real JPEG
 * files. The rest type, click, wait for toasts, answer dialogs and read the picture grid. Call
 * order matters: pickPicture needs the picker dialog already shown by a tap on an add cell, and
 * giveBack needs the child to be finishing.
 */
package com.calrovan.orderpro.packagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpro.packagedetail.api.ProductDetailLoader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * What the product editing tests do as a user: open the edit screen as the detail's edit button
 * does, pick a picture through the app's PhotoPicker, answer dialogs, swipe a row, and hand a
 * screen's result back to the screen that started it.
 */
final class EditProductScreens {
	private EditProductScreens() {
	}

	/** The product as the server holds it now, read as the detail screen reads it. */
	static ProductDetailLoader load(int productId) {
		ProductDetailLoader loader = new ProductDetailLoader();
		loader.setParams(productId);
		// Session.call runs the loader in line; any result other than 0 fails the test with the
		// loader's error message.
		assertEquals(loader.getErrorMessage(), 0, Session.call(loader));
		return loader;
	}

	/** The edit screen, started with the intent SetTableDetailActivity's edit button builds. */
	static SetTableeditActivity hub(int productId) {
		ProductDetailLoader loader = load(productId);
		// The lists are cast to Serializable because their declared type is not, while the product
		// detail goes in as it is.
		Intent intent = new Intent().putExtra("piclist", (Serializable) loader.getPicList())
				.putExtra("packagelist", (Serializable) loader.getPackageList())
				.putExtra("Remindlist", (Serializable) loader.getRemindList())
				.putExtra("productdeatil", loader.getProductDetail());
		return Robolectric.buildActivity(SetTableeditActivity.class, intent).setup().get();
	}

	/** Starts, as Android would, the screen that the given screen asked for. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		// Takes the intent the screen last started, waiting up to 15 seconds, and builds and sets
		// up the target screen from it.
		return Robolectric.buildActivity(type, Screens.nextIntent(from, 15000)).setup().get();
	}

	/** Hands the child's result to the screen that started it, as Android does when it finishes. */
	static void giveBack(Activity parent, Activity child) {
		// A child that has not finished has no result yet, so the hand-back is refused at once.
		assertTrue(child.isFinishing());
		ShadowActivity shadow = shadowOf(child);
		// The child's own intent stands for the request that started it, which lets the parent's
		// shadow match the result to that request.
		shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** A click a second after the last one, as ClickGuard wants on the items screen. */
	static void slowClick(Activity activity, int id) throws InterruptedException {
		Thread.sleep(1000);
		click(activity, id);
	}

	/** Waits for the toast with this text. */
	static void toast(String text) {
		// Polls the latest toast for up to 15 seconds; on failure the message names the last toast
		// seen.
		assertTrue("no toast " + text + ", last: " + Screens.latestToast(),
				Screens.waitFor(() -> text.equals(Screens.latestToast()), 15000));
	}

	/** Presses the button of the latest alert dialog that has this label. */
	static void answer(String label) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		// Only the positive and negative buttons are searched, so a neutral button is never
		// pressed.
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			if (label.contentEquals(dialog.getButton(which).getText())) {
				dialog.getButton(which).performClick();
				// The condition never holds, so waitFor runs its full 50 milliseconds as a short
				// pause after the click.
				Screens.waitFor(() -> false, 50);
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	static String dialogMessage() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Null when there is no dialog or the latest one has already been dismissed, so a caller
		// can tell a leave that asked from one that did not.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Picks the entry of the latest bottom menu (AlertDialogUtil.showChoiceDialog). */
	static void choose(int item) {
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView list = (ListView) menu.findViewById(R.id.list);
		// getChildAt counts only the rows laid out, so the item must be among the rows shown.
		list.performItemClick(list.getChildAt(item), item, item);
	}

	/** The picture grid's cell at this index, the add cell after the pictures. */
	static View cell(Activity activity, int index) {
		TableLayout grid = (TableLayout) activity.findViewById(R.id.TableLayout01);
		// Three cells per row: index 4 is row 4 / 3 = 1, column 4 % 3 = 1.
		return ((TableRow) grid.getChildAt(index / 3)).getChildAt(index % 3).findViewById(R.id.image_item);
	}

	/** How many cells of the picture grid hold a picture or the add button. */
	static int cells(Activity activity) {
		TableLayout grid = (TableLayout) activity.findViewById(R.id.TableLayout01);
		int count = 0;
		// Every row is read as three children; a slot without an image_item is not counted.
		for (int i = 0; i < grid.getChildCount() * 3; i++) {
			count += ((TableRow) grid.getChildAt(i / 3)).getChildAt(i % 3).findViewById(R.id.image_item) == null ? 0 : 1;
		}
		return count;
	}

	/**
	 * After a tap on an add cell: picks 拍照 (0) or 从相册选择 (1) in the picker's dialog and answers
	 * each screen it starts (camera or gallery, then crop) with a picture, as the user would.
	 */
	static void pickPicture(Activity activity, int source) throws Exception {
		// A camera intent's file address goes through the device's media provider (the app targets
		// SDK 19), which Robolectric lacks: this one hands the file's address back.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// Clicking the menu item makes the screen start the camera or gallery intent, which is
		// read next.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(source);
		ShadowActivity shadow = shadowOf(activity);
		Intent first = shadow.getNextStartedActivity();
		// Gallery: the result carries the picked file as data. Camera: the picture is written
		// where EXTRA_OUTPUT points, and the result has no data.
		if (Intent.ACTION_PICK.equals(first.getAction())) {
			// The gallery's picture is a new temporary file.
			File picked = File.createTempFile("picked", ".jpg");
			picture(picked);
			shadow.receiveResult(first, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		} else {
			picture(new File(((Uri) first.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
			shadow.receiveResult(first, Activity.RESULT_OK, null);
		}
		// Either path must lead straight to the crop screen.
		Intent crop = shadow.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The cropped picture is written where the crop intent's EXTRA_OUTPUT asks, so the screen
		// finds a file there when it gets RESULT_OK.
		picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadow.receiveResult(crop, Activity.RESULT_OK, null);
	}

	/**
	 * Registered under MediaStore.AUTHORITY by pickPicture. Only call answers, with the given path
	 * as a file Uri under EXTRA_STREAM; query, insert and the rest do nothing.
	 */
	public static final class Media extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void picture(File file) throws Exception {
		// Parent directories are made first, because an EXTRA_OUTPUT path may point into a folder
		// that does not exist yet.
		file.getParentFile().mkdirs();
		// A 40×30 image of type RGB, not ARGB, because ImageIO's JPEG writer takes no alpha
		// channel.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	/** A finger moved sideways across the row, as the edit screen's rows take it. */
	static void swipe(View row) {
		// All three events share one down time, so they form a single gesture.
		long now = SystemClock.uptimeMillis();
		// x goes from 200 to 150, a 50-pixel move to the left, at y 10.
		for (float[] step : new float[][] { { MotionEvent.ACTION_DOWN, 200 }, { MotionEvent.ACTION_MOVE, 150 },
				{ MotionEvent.ACTION_UP, 150 } }) {
			row.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], step[1], 10, 0));
		}
	}
}
