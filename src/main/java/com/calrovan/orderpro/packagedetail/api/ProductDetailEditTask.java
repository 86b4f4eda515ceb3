/*
 * Builds and sends the request that changes the name and quantity of an existing package.
 * setParams stores the session id, the new text values, the product id and the package id. request
 * serializes them into ReqMsg for the Shop/ModProductDetail path. CollcationSubmitListener uses it
 * and passes a ModifyCollcationHandler as the Handler.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

// 修改套餐
public class ProductDetailEditTask extends BaseUserFetcher {

    // 在需要的地方，通过set传入自己需要的参数
    public void setParams(String name, String quantity, int productid, int productdetailid) {
        // Clearing params first keeps an earlier call's values out of this request.
        this.params.clear();
        this.params.put("SessionID", String.valueOf(UserSession.getSessionId()));
        this.params.put("ProductName", String.valueOf(name));
        this.params.put("Quantity", String.valueOf(quantity));
        this.params.put("ProductID", String.valueOf(productid));
        this.params.put("ProductDetailID", String.valueOf(productdetailid));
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
        builder.appendPath("Shop").appendPath("ModProductDetail");
        builder.addParam("ReqMsg", String.valueOf(toJson(params)));

        trans.prepareRequest(builder);
        trans.setListener(this.createCallback(handler));

        trans.start();
    }

}
