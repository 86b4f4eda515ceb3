/*
 * Turns a raw reply for a BaseJsonFetcher into one handler message. Negative transport codes pass
 * through unchanged; otherwise the envelope code is sent, after parseData has run when that code
 * is 0.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import org.json.JSONObject;

import waco.calrovan.android.net.StringResultCallback;

class FetchCallback implements StringResultCallback {
    private final Handler handler;
    final BaseJsonFetcher owner;
    
    FetchCallback(BaseJsonFetcher owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }
    
    // 解析结果码，成功时解析数据，并把结果码发给handler；解析出错时发送-98
    @Override
    public void onResult(int statusCode, String content) {
        int error = statusCode;
        try {
            if (statusCode >= 0) {                
                JSONObject json = owner.parseResponse(content);
                error = owner.resultCode;
                if (error == 0)
                	owner.parseData(json);               
            }
            if (handler != null)
                handler.sendEmptyMessage(error);
        } catch (Exception e) {
            // Any parse failure, including a missing Code or ErrorDesc field, is reported as -98
            // in place of the code.
            if (handler != null)
                handler.sendEmptyMessage(-98);
            e.printStackTrace();
        }
    }
}
