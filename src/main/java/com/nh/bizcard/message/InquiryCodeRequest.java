/*
 * Builds a request with a single INQ_CD string; the constructor's init call prepares the json
 * holder that setInqCd writes into.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class InquiryCodeRequest extends JsonMessage {
    private Keys keys = new Keys();

    public InquiryCodeRequest() {
        super.init();
    }

    public void setInqCd(String string) {
        json.put(this.keys.inqCd, string);
    }

    private class Keys {
        private String inqCd = "INQ_CD";

        private Keys() {
        }
    }
}
