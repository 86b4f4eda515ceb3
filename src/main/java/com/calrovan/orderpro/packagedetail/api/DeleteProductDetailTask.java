/*
 * Builds and sends the request that deletes one package entry of a product. setParams stores the
 * session id, the detail id and the product id as strings in params. request must come after it,
 * because it serializes params with toJson into ReqMsg on the Shop/DelProductDetail path and wires
 * the reply to the caller's Handler.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

// 删除套餐
public class DeleteProductDetailTask extends BaseUserFetcher {

    // 在需要的地方，通过set传入自己需要的参数
    public void setParams(int productdetailid, int productid) {
        // Clearing first means each call sends only the ids given here, even when the object is
        // reused.
        this.params.clear();
        this.params.put("SessionID", String.valueOf(UserSession.getSessionId()));
        this.params.put("ProductDetailID", String.valueOf(productdetailid));
        this.params.put("ProductID", String.valueOf(productid));
    }

    @Override
    protected void parseData(JSONObject json) throws Exception {
    }

    @Override
    public void request(Handler handler) {
        NetTransfer trans = new NetTransfer();
        // 模块名
        UrlBuilder builder = new UrlBuilder("https://shop-api.example/API/");
        builder.appendPath("Shop").appendPath("DelProductDetail");
        builder.addParam("ReqMsg", String.valueOf(toJson(params)));

        trans.prepareRequest(builder);
        trans.setListener(this.createCallback(handler));

        trans.start();
    }

}
