/*
 * The constructor calls init, and setDate puts its one string under INQ_DT; calling setDate again
 * hands json.put the new value under the same key.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * Notification list (MYCD_MBL_L004) request. Sends only the inquiry date, under the same key as the
 * card list request.
 */
public class RequestBuilder extends JsonMessage {
    private Keys keys = new Keys();

    public RequestBuilder() {
        super.init();
    }

    public void setDate(String string) {
        json.put(this.keys.inqDt, string);
    }

    private class Keys {
        private String inqDt = "INQ_DT";

        private Keys() {
        }
    }
}
