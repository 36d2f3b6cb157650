/*
 * Parses a response and returns its RCPT_SEQNO string, using the same key and getter as
 * ReceiptSeqDetail.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class ReceiptSeqResponse extends JsonMessage {
    private Keys keys = new Keys();

    public ReceiptSeqResponse(Object object) throws JSONException {
        super.parse(object);
    }

    public String getRcptSeqNo() throws JSONException {
        return getString(keys.rcptSeqNo);
    }

    private class Keys {
        private String rcptSeqNo = "RCPT_SEQNO";

        private Keys() {
        }
    }
}
