/*
 * Parses a customer-list response and wraps its BP_CUST_REC entry, fetched with getRecord, in a
 * CustomerDetail; each call parses a fresh wrapper.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class CustomerListResponse extends JsonMessage {
    private Keys keys = new Keys();

    public CustomerListResponse(Object object) throws JSONException {
        super.parse(object);
    }

    public CustomerDetail getBpCustRec() throws JSONException {
        return new CustomerDetail(getRecord(keys.bpCustRec));
    }

    private class Keys {
        private String bpCustRec = "BP_CUST_REC";

        private Keys() {
        }
    }
}
