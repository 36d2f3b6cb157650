/*
 * Parses a response and wraps its TRAN_KIND_REC entry, fetched with getRecord, in a
 * TransactionKind; each call builds a new wrapper.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class TransactionKindResponse extends JsonMessage {
    private Keys keys = new Keys();

    public TransactionKindResponse(Object object) throws JSONException {
        super.parse(object);
    }

    public TransactionKind getTranKindRec() throws JSONException {
        return new TransactionKind(getRecord(keys.tranKindRec));
    }

    private class Keys {
        private String tranKindRec = "TRAN_KIND_REC";

        private Keys() {
        }
    }
}
