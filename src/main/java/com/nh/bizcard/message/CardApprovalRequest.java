/*
 * Builds a request that identifies one card approval by CARD_NO, APV_DT, APV_SEQ and APV_NO, plus
 * an APPR_SEQ_NO value. The constructor runs init so the json holder exists before the setters
 * write into it. Each setter puts its string under one key as given.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardApprovalRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardApprovalRequest() {
        super.init();
    }

    public void setApprSeqNo(String string) {
        json.put(this.keys.apprSeqNo, string);
    }

    public void setApvDt(String string) {
        json.put(this.keys.apvDt, string);
    }

    public void setApvNo(String string) {
        json.put(this.keys.apvNo, string);
    }

    public void setApvSeq(String string) {
        json.put(this.keys.apvSeq, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    private class Keys {
        private String cardNo = "CARD_NO";
        private String apvDt = "APV_DT";
        private String apvSeq = "APV_SEQ";
        private String apvNo = "APV_NO";
        /**
         * APPR_SEQ_NO and APV_SEQ are separate keys written by separate setters.
         */
        private String apprSeqNo = "APPR_SEQ_NO";

        private Keys() {
        }
    }
}
