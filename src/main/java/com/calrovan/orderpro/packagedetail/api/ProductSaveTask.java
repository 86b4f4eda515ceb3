/*
 * Builds and sends the request that saves a product's name and prices. setParams writes the
 * session id, name, original price, preferential price, deposit price and product id into params
 * as strings. request serializes them into ReqMsg for the Shop/ModProduct path, starts the
 * transfer and returns the reply to the Handler through createCallback.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

// 保存产品信息
public class ProductSaveTask extends BaseUserFetcher {
    // 在需要的地方，通过set传入自己需要的参数
    public void setParams(String productName, String originalPrice, String preferentialPrice, double depositPrice,
            int productID) {
        this.params.clear();
        // 先把Parameter里面的清空了，以防万一，再添加参数
        this.params.put("SessionID", String.valueOf(UserSession.getSessionId()));
        this.params.put("ProductName", String.valueOf(productName));
        // The two price strings go through as given, with no parsing or range check here.
        this.params.put("OriginalPrice", String.valueOf(originalPrice));
        this.params.put("PreferentialPrice", String.valueOf(preferentialPrice));
        // depositPrice is a double, so it is sent in Java's double form, for example 20 becomes
        // "20.0".
        this.params.put("DepositPrice", String.valueOf(depositPrice));
        this.params.put("ProductID", String.valueOf(productID));
    }

    /**
     * No fields are read from this reply.
     */
    @Override
    protected void parseData(JSONObject json) throws Exception {
    }

    @Override
    public void request(Handler handler) {
        NetTransfer trans = new NetTransfer();
        // 模块名
        UrlBuilder builder = new UrlBuilder("https://shop-api.example/API/");
        builder.appendPath("Shop").appendPath("ModProduct");
        builder.addParam("ReqMsg", String.valueOf(toJson(params)));

        trans.prepareRequest(builder);
        trans.setListener(this.createCallback(handler));

        trans.start();
    }

}
