/*
 * Read-only view of one customer record, parsed in the constructor; CustomerListResponse builds it
 * from BP_CUST_REC. The getters return BP_CUST_NO, BP_CUST_NM, BP_MAGR_NO, BP_MAGR_NM, CLPH_NO and
 * BP_MEMO, each as the string stored under that key.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class CustomerDetail extends JsonMessage {
    private Keys keys = new Keys();

    public CustomerDetail(Object object) throws JSONException {
        super.parse(object);
    }

    public String getBpCustNm() throws JSONException {
        return getString(keys.bpCustNm);
    }

    public String getBpCustNo() throws JSONException {
        return getString(keys.bpCustNo);
    }

    public String getBpMagrNm() throws JSONException {
        return getString(keys.bpMagrNm);
    }

    public String getBpMagrNo() throws JSONException {
        return getString(keys.bpMagrNo);
    }

    public String getBpMemo() throws JSONException {
        return getString(keys.bpMemo);
    }

    public String getClphNo() throws JSONException {
        return getString(keys.clphNo);
    }

    /**
     * Every key except CLPH_NO carries the BP_ prefix; EmployeeInfo reads the same CLPH_NO name.
     */
    private class Keys {
        private String bpCustNo = "BP_CUST_NO";
        private String bpMagrNo = "BP_MAGR_NO";
        private String bpCustNm = "BP_CUST_NM";
        private String bpMagrNm = "BP_MAGR_NM";
        private String clphNo = "CLPH_NO";
        private String bpMemo = "BP_MEMO";

        private Keys() {
        }
    }
}
