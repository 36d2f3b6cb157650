/*
 * Wraps one approval line record parsed from the constructor argument and reads its sequence
 * number, name and approver rows through fixed keys. The approver rows under APPR_USER_REC are
 * handed to ApprovalLineItems for reading.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Row cursor over the approval line list (APPRLINE_REC). The title (getTitle) and the line name
 * (getApprlineName) are the same value, and getItems and getApprlineItems are the same approver list.
 */
public class ApprovalLine extends JsonMessage {
    private Keys keys = new Keys();

    public ApprovalLine(Object object) throws JSONException {
        super.parse(object);
    }

    public String getApprlineSeqNo() throws JSONException {
        return getString(keys.apprlineSeqNo);
    }

    public String getTitle() throws JSONException {
        return getString(keys.apprlineNm);
    }

    public String getApprlineName() throws JSONException {
        return getString(keys.apprlineNm);
    }

    /**
     * Builds a new ApprovalLineItems on every call, so state held by one returned object is not
     * shared with the object from the next call.
     */
    public ApprovalLineItems getItems() throws JSONException {
        return new ApprovalLineItems(getRecord(keys.apprUserRec));
    }

    public ApprovalLineItems getApprlineItems() throws JSONException {
        return getItems();
    }

    private class Keys {
        private String apprlineSeqNo = "APPRLINE_SEQ_NO";
        private String apprlineNm = "APPRLINE_NM";
        private String apprUserRec = "APPR_USER_REC";

        private Keys() {
        }
    }
}
