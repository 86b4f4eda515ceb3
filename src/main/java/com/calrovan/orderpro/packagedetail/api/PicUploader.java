/*
 * Posts one product picture with its description and keeps the server's record of it. The caller
 * passes the bitmap, product id and text to setParams, and prepareParams turns them into the form.
 * After a reply, parseData stores the new picture id, the description and both URLs in the public
 * fields.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.graphics.Bitmap;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BasePostFetcher;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.Base64Encoder;

/**
 * 上传商品图片：POST Shop/AddProductPic，图片以 Base64 的 JPEG 放在 PicData 中
 */
public class PicUploader extends BasePostFetcher {
	public int picId;
	public String picDes;
	public String picUrl;
	public String smallPicUrl;

	private Bitmap bitmap;
	private int productId;
	private String description;

	public void setParams(Bitmap bitmap, int productId, String description) {
		this.bitmap = bitmap;
		this.productId = productId;
		this.description = description;
	}

	@Override
	public void prepareParams() {
		url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("AddProductPic");
		// Cleared first, so fields from an earlier use of this fetcher are not sent again.
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("ProductID", String.valueOf(productId));
		params.put("PicDes", description);
		// The bitmap is compressed to JPEG and Base64-encoded when the request is prepared, not
		// when setParams is called.
		params.put("PicData", Base64Encoder.encode(compressJpeg(bitmap)));
	}

	@Override
	protected void parseData(JSONObject response) throws Exception {
		// A reply missing any of these four keys makes getInt or getString throw, and none of the
		// fields after the failing one are set.
		picId = response.getInt("ProductPicID");
		picDes = response.getString("PicDes");
		picUrl = response.getString("PicUrl");
		smallPicUrl = response.getString("SmallPicUrl");
	}
}
