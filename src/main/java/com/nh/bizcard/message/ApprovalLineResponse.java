/*
 * Parses a response in the constructor and exposes its APPRLINE_REC entry as an ApprovalLine.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class ApprovalLineResponse extends JsonMessage {
    private Keys keys = new Keys();

    public ApprovalLineResponse(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * Reads the entry with getValue, not getRecord as the other record getters here do, and builds
     * a new ApprovalLine on every call.
     */
    public ApprovalLine getApprlineRec() throws JSONException {
        return new ApprovalLine(getValue(keys.apprlineRec));
    }

    private class Keys {
        private String apprlineRec = "APPRLINE_REC";

        private Keys() {
        }
    }
}
