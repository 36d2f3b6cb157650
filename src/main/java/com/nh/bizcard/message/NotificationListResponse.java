/*
 * Parses the raw answer passed to the constructor, so getCursor can later read the REC entry and
 * hand it to ResponseCursor for row-by-row reading.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Notification list (MYCD_MBL_L004) response. The list is in REC.
 */
public class NotificationListResponse extends JsonMessage {
    private Keys keys = new Keys();

    public NotificationListResponse(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * Builds a new ResponseCursor on every call from what getRecord returns for REC.
     */
    public ResponseCursor getCursor() throws JSONException {
        return new ResponseCursor(getRecord(keys.rec));
    }

    private class Keys {
        private String rec = "REC";

        private Keys() {
        }
    }
}
