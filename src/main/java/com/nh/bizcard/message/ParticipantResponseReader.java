/*
 * Parses the raw answer in the constructor. getParticipantList then wraps the RCPT_USER_REC entry
 * from getRecord in a new ReceiptUser, so each call creates a separate reader.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Recipient registration (MYCD_MBL_P004) response. Reads the registered recipients as ReceiptUser.
 */
public class ParticipantResponseReader extends JsonMessage {
    private Keys keys = new Keys();

    public ParticipantResponseReader(Object object) throws JSONException {
        super.parse(object);
    }

    public ReceiptUser getParticipantList() throws JSONException {
        return new ReceiptUser(getRecord(keys.rcptUserRec));
    }

    private class Keys {
        private String rcptUserRec = "RCPT_USER_REC";

        private Keys() {
        }
    }
}
