/*
 * Opens the detail of product 501 after ProductScreens.signIn, waits for its three pictures, and
 * follows the big-picture button into the gallery screen. There a tapped picture opens a zoom
 * dialog with its description. A gallery opened without extras must show a load-failure toast and
 * no cells. pictureCells is shared with ProductDetailTest.
 */
package com.calrovan.orderpro.packagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Before
	public void setUp() {
		ProductScreens.signIn();
	}

	@Test
	public void showsTheProductsPicturesAndEnlargesATappedOne() {
		SetTableDetailActivity detail = Robolectric
				.buildActivity(SetTableDetailActivity.class, ProductDetailTest.intent(501)).setup().get();
		// The pictures arrive after the detail loads, so their count is polled.
		assertTrue(Screens.waitFor(() -> pictureCells(detail).size() == 3, 15000));
		detail.findViewById(R.id.bigpic).performClick();
		gallerypic gallery = Screens.follow(detail, gallerypic.class);
		assertTrue(Screens.texts(gallery).startsWith("返回\n商品图片\n"));
		List<View> pictures = pictureCells(gallery);
		assertEquals(3, pictures.size());

		pictures.get(1).performClick();
		Dialog zoom = ShadowDialog.getLatestDialog();
		assertTrue(zoom.isShowing());
		// The second picture's description must be shown in the zoom dialog.
		assertEquals("酒水", ((TextView) zoom.findViewById(R.id.txt_des)).getText().toString());
	}

	@Test
	public void withoutPicturesItSaysItCouldNotLoad() {
		gallerypic gallery = Robolectric.buildActivity(gallerypic.class).setup().get();
		// The toast is read right after setup, so it must be raised while the screen is created.
		assertEquals("加载失败请重试", Screens.latestToast());
		assertEquals(0, pictureCells(gallery).size());
	}

	/** The picture cells of a screen's grid. */
	static List<View> pictureCells(Activity screen) {
		List<View> cells = new ArrayList<View>();
		collect((ViewGroup) screen.findViewById(R.id.TableLayout01), cells);
		return cells;
	}

	/**
	 * Walks the view tree depth first and keeps each image_item without looking inside it, so
	 * cells come in layout order and none is counted twice.
	 */
	private static void collect(ViewGroup group, List<View> cells) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getId() == R.id.image_item) {
				cells.add(child);
			} else if (child instanceof ViewGroup) {
				collect((ViewGroup) child, cells);
			}
		}
	}
}
