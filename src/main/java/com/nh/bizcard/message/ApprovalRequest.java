/*
 * Builds an outgoing approval request. The constructor calls init so the inherited json holder
 * exists before any setter writes to it. Each setter then stores one value under a fixed key from
 * Keys. Subject, content and APPRLINE_SEQ_NO are strings, while the approval line and the receipt
 * list are passed in as whole JSON arrays.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONArray;

public class ApprovalRequest extends JsonMessage {
    private Keys keys = new Keys();

    public ApprovalRequest() {
        super.init();
    }

    public void setApprlineRec(JSONArray apprlineRec) {
        json.put(this.keys.apprlineRec, apprlineRec);
    }

    public void setApprlineSeqNo(String string) {
        json.put(this.keys.apprlineSeqNo, string);
    }

    public void setApprCont(String string) {
        json.put(this.keys.apprCont, string);
    }

    public void setApprRcptRec(JSONArray apprRcptRec) {
        json.put(this.keys.apprRcptRec, apprRcptRec);
    }

    public void setApprSubj(String string) {
        json.put(this.keys.apprSubj, string);
    }

    /**
     * Changing a string here changes the key that its setter writes.
     */
    private class Keys {
        private String apprSubj = "APPR_SUBJ";
        private String apprCont = "APPR_CONT";
        private String apprlineSeqNo = "APPRLINE_SEQ_NO";
        private String apprlineRec = "APPRLINE_REC";
        private String apprRcptRec = "APPR_RCPT_REC";

        private Keys() {
        }
    }
}
