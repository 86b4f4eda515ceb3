/*
 * Opens the preview from the edit screen of product 501. It checks that the preview shows the
 * prices, deposit, seller, pairing and reminders as a buyer would see them, strikes through the
 * original price, and gives the rating bar three stars. It also checks that the placeholder
 * picture is replaced once the product picture loads.
 */
package com.calrovan.orderpro.packagedetail;

import static com.calrovan.orderpro.packagedetail.EditProductScreens.click;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.hub;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	@Test
	public void showsTheProductAsABuyerSeesItWithItsSeller() {
		SetTableeditActivity hub = hub(501);
		click(hub, R.id.lookcol);
		PreviewStateActivity preview = open(hub, PreviewStateActivity.class);
		String shown = Screens.texts(preview);
		// The expected order is name, current price, original price, deposit, seller name, an id
		// line and a percentage.
		assertTrue(shown, shown.contains("欢唱畅饮套餐A\n￥398 /\n￥588\n订金: ￥50.0\n王经理\nDS:10086\n66.7%\n"));
		assertTrue(shown, shown.contains("百威啤酒\n12瓶\n") && shown.contains("周末请提前1小时预订\n"));
		TextView original = (TextView) preview.findViewById(R.id.yesprices);
		// The original price must carry the strike-through paint flag.
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(3, ((RatingBar) preview.findViewById(R.id.ratingBar1)).getNumStars());
		ImageView picture = (ImageView) preview.findViewById(R.id.mydetail_backround_iv);
		// Drawables loaded from one resource share a ConstantState, so a different state means the
		// picture view no longer holds defaultpic.
		Drawable.ConstantState placeholder = preview.getResources().getDrawable(R.drawable.defaultpic).getConstantState();
		assertTrue(Screens.waitFor(() -> picture.getDrawable().getConstantState() != placeholder, 15000));
	}
}
