/*
 * Reads a contact response by two fixed keys and passes the RCPT_USER_REC record to ReceiptUser.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Receipt contact list (MYCD_MBL_L005) response. Gives the total count and the contact list, read
 * as ReceiptUser.
 */
public class ContactResponseReader extends JsonMessage {
    private Keys keys = new Keys();

    public ContactResponseReader(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * TOT_CNT comes back as a string, so convert it before using it as a number.
     */
    public String getTotalCount() throws JSONException {
        return getString(keys.totCnt);
    }

    /**
     * Each call wraps RCPT_USER_REC in a new ReceiptUser.
     */
    public ReceiptUser getContactList() throws JSONException {
        return new ReceiptUser(getRecord(keys.rcptUserRec));
    }

    private class Keys {
        private String totCnt = "TOT_CNT";
        private String rcptUserRec = "RCPT_USER_REC";

        private Keys() {
        }
    }
}
