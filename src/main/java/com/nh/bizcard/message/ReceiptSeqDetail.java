/*
 * Parses a record and returns the string under RCPT_SEQNO, a key spelled without an underscore
 * before NO; ReceiptSeqResponse reads the same key.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class ReceiptSeqDetail extends JsonMessage {
    private Keys keys = new Keys();

    public ReceiptSeqDetail(Object object) throws JSONException {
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
