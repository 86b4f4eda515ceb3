/*
 * Fetches bank types page by page. setPageParams fills params, buildUrl supplies the
 * Shop/GetBankType path, and onSuccess replaces bankTypes with the parsed BankTypeList array.
 * onError does nothing, so bankTypes keeps its previous contents.
 */
package com.calrovan.orderpo.ui.activity.account;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import com.calrovan.orderpro.bean.BankType;

import waco.calrovan.android.net.BaseRequest;
import waco.calrovan.android.net.UrlBuilder;

public class GetBankTypeRequest extends BaseRequest {
    List<BankType> bankTypes = new LinkedList<BankType>();
    public void setPageParams(int pageIndex,int pageSize) {
        this.params.clear();
        this.params.put("PageIndex", String.valueOf(pageIndex));
        this.params.put("PageSize", String.valueOf(pageSize));


    }

    @Override
    protected void buildUrl(UrlBuilder urlBuilder) {
        urlBuilder.appendPath("Shop").appendPath("GetBankType");
    }

    @Override
    protected void onError(int errCode) {

    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        bankTypes.clear();
        // The old list is emptied and the field then points at a new one, so a list taken from an
        // earlier getBankTypes call ends up empty.
        bankTypes = BankType.parseList(json.getJSONArray("BankTypeList"));
    }

    public List<BankType> getBankTypes() {
        return bankTypes;
    }
}
