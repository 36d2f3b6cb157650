/*
 * Parses the classification list answer in the constructor; getResponse passes the REC entry to a
 * new ParsedResponse on each call, and that object reads the ADDN_* fields.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Classification list (MYCD_MBL_L012) response. The list is in REC.
 */
public class ResponseParser extends JsonMessage {
    private Keys keys = new Keys();

    public ResponseParser(Object object) throws JSONException {
        super.parse(object);
    }

    public ParsedResponse getResponse() throws JSONException {
        return new ParsedResponse(getRecord(keys.rec));
    }

    private class Keys {
        private String rec = "REC";

        private Keys() {
        }
    }
}
