/*
 * Plain holder for one image entry with its link, title and note; toString writes the fields as a
 * JSON object string under capitalised keys.
 */
package com.calrovan.orderpo.ui.activity.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片信息.
 *
 */
public class BannerInfo {
    public int id;  // 图片id
    public String picUrl;   // 图片url地址
    public String url;  // 跳转地址
    public String title;  // 图片标题
    public String note;  // 图片描述

    @Override
    public String toString(){
        JSONObject json = new JSONObject();
        // If a put fails, the error is printed and the keys already added are still returned.
        try {
            json.put("ID",id);
            json.put("PicUrl", picUrl);
            json.put("Url", url);
            json.put("Title", title);
            json.put("Note", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

}
