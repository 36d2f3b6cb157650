package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Notification list (MYCD_MBL_L004) response. The list is in REC.
 */
public class ResponseParser2 extends JsonMessage {
    private Keys keys = new Keys();

    public ResponseParser2(Object object) throws JSONException {
        super.parse(object);
    }

    public ResponseCursor getCursor() throws JSONException {
        return new ResponseCursor(getRecord(keys.rec));
    }

    private class Keys {
        private String rec = "REC";

        private Keys() {
        }
    }
}
