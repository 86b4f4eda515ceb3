/*
 * Fetches one page of messages for a given page index, size and ad type. On a 0 result code, each
 * List entry becomes a BannerInfo appended to messages. No session id is sent, so a re-login retry
 * resends params unchanged.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import com.calrovan.orderpo.ui.activity.account.BannerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 消息列表类
 * 
 */
public class MessageListFetcher extends BaseUserFetcher {
	List<BannerInfo> messages = new ArrayList<BannerInfo>();

	/**
	 * 设置所需要的参数
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param adType
	 */
	public void setPageParams(int pageIndex, int pageSize, String adType) {
		params.clear();
		params.put("PageIndex", String.valueOf(pageIndex));
		params.put("PageSize", String.valueOf(pageSize));
		params.put("AdType", String.valueOf(adType));
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {
		// messages is not cleared here, so requesting again with the same fetcher appends the new
		// page to the entries already held. Each field uses an opt getter, so missing keys give 0
		// or empty strings; only a missing List array throws.
		JSONArray notiArray = response.getJSONArray("List");
		int length = notiArray.length();
		for (int i = 0; i < length; i++) {
			JSONObject json = notiArray.getJSONObject(i);
			BannerInfo post = new BannerInfo();
			post.id = json.optInt("ID");
			post.title = json.optString("Title");
			post.picUrl = json.optString("PicUrl");
			post.url = json.optString("Url");
            post.note = json.optString("Note");
			messages.add(post);
		}
	}

	/**
	 * Http：POST User/GetDindDanBaoMessageList
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("User").appendPath("GetDindDanBaoMessageList");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

	/**
	 * @return the messages
	 */
	public List<BannerInfo> getMessages() {
		return messages;
	}
}
