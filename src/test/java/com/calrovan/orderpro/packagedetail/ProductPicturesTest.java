/*
 * Robolectric tests of a product's pictures: setting the cover and deleting on the pictures
 * screen, and keeping the last picture. They also publish a picked picture with a description,
 * from the hub or from the pictures screen. In every check here the grids hold one cell more than
 * the stored pictures: the last is the add cell, which starts a pick and then the publish screen.
 * Each result is checked on the screens after giveBack and on the server through load.
 */
package com.calrovan.orderpro.packagedetail;

import static com.calrovan.orderpro.packagedetail.EditProductScreens.answer;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.cell;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.cells;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.choose;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.click;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.dialogMessage;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.giveBack;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.hub;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.load;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.open;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.pickPicture;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.toast;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ProductPicturesTest {

	@Before
	public void setUp() {
		// Fresh seed data and a signed-in manager for every test.
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	private static EditPicActivity openPictures(SetTableeditActivity hub) {
		click(hub, R.id.editpic);
		return open(hub, EditPicActivity.class);
	}

	/**
	 * Joins each picture as its id, a space, its description and a semicolon, so stored order and
	 * content compare as one string.
	 */
	private static String ids(List<SetTableDetailpicBean> pictures) {
		StringBuilder out = new StringBuilder();
		for (SetTableDetailpicBean picture : pictures) {
			out.append(picture.ProductPicID).append(' ').append(picture.PicDes).append(';');
		}
		return out.toString();
	}

	@Test
	public void managerSetsTheCoverAndDeletesAPictureOnTheServer() {
		SetTableeditActivity hub = hub(501);
		EditPicActivity pictures = openPictures(hub);
		assertTrue(Screens.texts(pictures).contains("商品图片"));
		// 501 has three pictures; the fourth cell is the add cell.
		assertEquals(4, cells(pictures));
		// Long-pressing a picture offers a choice: entry 0 makes it the cover, entry 1 deletes it.
		cell(pictures, 2).performLongClick();
		choose(0);
		toast("设置成功");
		// Cell 0 is now the picture that was at 2, so its description dialog reads 果盘.
		cell(pictures, 0).performClick();
		assertEquals("果盘", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_des)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		cell(pictures, 1).performLongClick();
		choose(1);
		toast("删除成功");
		// After one delete, two pictures and the add cell remain.
		assertEquals(3, cells(pictures));
		click(pictures, R.id.mydetail_back_btn);
		giveBack(hub, pictures);
		assertEquals(3, cells(hub));
		// The server keeps the cover first: 5013 果盘, then 5012 酒水.
		assertEquals("5013 果盘;5012 酒水;", ids(load(501).getPicList()));
	}

	@Test
	public void theLastPictureStays() {
		// 515 has a single picture, so its grid is that picture plus the add cell.
		EditPicActivity pictures = openPictures(hub(515));
		cell(pictures, 0).performLongClick();
		choose(1);
		// Deleting the only picture is refused, and both the screen and the server still hold it.
		toast("删除失败，必修留有一张图为首页图");
		assertEquals(2, cells(pictures));
		assertEquals(1, load(515).getPicList().size());
	}

	@Test
	public void publishesAPickedPictureWithItsDescription() throws Exception {
		SetTableeditActivity hub = hub(501);
		// Cell 3 is the hub's add cell for 501, after its three pictures.
		cell(hub, 3).performClick();
		pickPicture(hub, 1);
		PublishPICActivity publish = open(hub, PublishPICActivity.class);
		assertTrue(Screens.texts(publish).contains("图片编辑"));
		type(publish, R.id.instructions, "包间实景");
		click(publish, R.id.save);
		toast("图片添加成功");
		giveBack(hub, publish);
		// Four pictures plus the add cell; the new picture is stored last, at index 3.
		assertEquals(5, cells(hub));
		List<SetTableDetailpicBean> stored = load(501).getPicList();
		assertEquals(4, stored.size());
		assertEquals("包间实景", stored.get(3).PicDes);
	}

	@Test
	public void managerAddsAPictureAndBackFromThePictureAsksAndKeepsTheDescription() throws Exception {
		SetTableeditActivity hub = hub(515);
		EditPicActivity pictures = openPictures(hub);
		// Cell 1 is the add cell after 515's one picture.
		cell(pictures, 1).performClick();
		pickPicture(pictures, 0);
		PublishPICActivity publish = open(pictures, PublishPICActivity.class);
		type(publish, R.id.instructions, "门头");
		// Leaving with a typed description asks first; after 确认 the next publish screen shows 门头
		// again, so the description is kept.
		click(publish, R.id.mydetail_back_btn);
		assertEquals("是否放弃本次添加?", dialogMessage());
		answer("确认");
		assertTrue(publish.isFinishing());

		cell(pictures, 1).performClick();
		pickPicture(pictures, 1);
		publish = open(pictures, PublishPICActivity.class);
		assertTrue(Screens.texts(publish).contains("门头"));
		click(publish, R.id.save);
		toast("图片添加成功");
		giveBack(pictures, publish);
		assertEquals(3, cells(pictures));
		// By the time a publish comes back, the pictures screen has set result 900 for the hub.
		assertEquals(900, shadowOf(pictures).getResultCode());
		click(pictures, R.id.mydetail_back_btn);
		giveBack(hub, pictures);
		assertEquals(3, cells(hub));
		// The new picture is stored after the existing one, at index 1.
		assertEquals("门头", load(515).getPicList().get(1).PicDes);
	}

	@Test
	public void aLargeDetailedPhotoOpensForPublishing() throws Exception {
		// 1600×1200 pixels of seeded random colour make a large, detailed JPEG; Random(1) gives
		// the same image on every run.
		BufferedImage photo = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
		Random grain = new Random(1);
		for (int y = 0; y < 1200; y++) {
			for (int x = 0; x < 1600; x++) {
				photo.setRGB(x, y, grain.nextInt());
			}
		}
		File file = File.createTempFile("photo", ".jpg");
		ImageIO.write(photo, "jpg", file);
		Intent intent = new Intent().setData(Uri.fromFile(file)).putExtra("ProductID", 501);
		// The screen opened with this picture holds it decoded in its bitmap field.
		assertNotNull(Robolectric.buildActivity(PublishPICActivity.class, intent).setup().get().bitmap);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureThatCannotBeReadOpensWithoutSave() throws Exception {
		// The temp file is empty, so it cannot be decoded; native graphics mode makes the decode
		// really run.
		File file = File.createTempFile("photo", ".jpg");
		Intent intent = new Intent().setData(Uri.fromFile(file)).putExtra("ProductID", 501);
		PublishPICActivity publish = Robolectric.buildActivity(PublishPICActivity.class, intent).setup().get();
		// Without a readable picture the save button gets no click listener.
		assertFalse(publish.findViewById(R.id.save).hasOnClickListeners());
	}
}
