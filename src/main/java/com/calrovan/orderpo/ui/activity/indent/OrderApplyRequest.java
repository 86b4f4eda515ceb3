/*
 * Builds and sends an order application request. setOrderApplyParams fills the inherited params
 * map, and request then serialises that map to JSON and sends it as the ReqMsg parameter on the
 * Shop/SendProductOrderApplication path through NetTransfer. The reply reaches the given Handler
 * through createCallback. Call setOrderApplyParams first, since request sends params as they
 * stand.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;

import com.calrovan.orderpro.request.BaseUserFetcher;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.StringUtils;

/** Sends an application for an order with a chosen or free-text reason. */
public class OrderApplyRequest extends BaseUserFetcher {
    public void setOrderApplyParams(int orderId, String reasonsId, String reasonExplain) {
        // Clearing first drops values left from an earlier call on the same object.
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());
        this.params.put("OrderID", String.valueOf(orderId));
        // Non-empty free text is sent as OtherReason and the reason id is left out. Otherwise
        // Reason carries reasonsId through String.valueOf, so a null id is sent as "null".
        if (!StringUtils.isEmpty(reasonExplain)) {
            this.params.put("OtherReason", reasonExplain);
        } else {
            this.params.put("Reason", String.valueOf(reasonsId));
        }
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
    }

    @Override
    public void request(Handler handler) {
        NetTransfer transfer = new NetTransfer();
        UrlBuilder builder = new UrlBuilder("https://service.example/API/");
        builder.appendPath("Shop").appendPath("SendProductOrderApplication");
        builder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));
        transfer.prepareRequest(builder);
        transfer.setListener(createCallback(handler));
        transfer.start();
    }
}
