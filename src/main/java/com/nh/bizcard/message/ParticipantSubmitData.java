/*
 * Collects the request body: the constructor calls init, then each setter puts one value into json
 * under its Keys name. The approval and card setters take strings, while setRcptUserList puts a
 * whole JSONArray, so the recipients go out as an array under RCPT_USER_REC.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONArray;

/**
 * Recipient registration (MYCD_MBL_P004) request. Sends the keys that identify the approval, and the
 * recipient list the caller builds with RCPT_USER_* keys.
 */
public class ParticipantSubmitData extends JsonMessage {
    private Keys keys = new Keys();

    public ParticipantSubmitData() {
        super.init();
    }

    /**
     * APV_GB, APV_DT, APV_SEQ, APV_TM and APV_NO together with the card fields pick the approval
     * the recipients are registered to, and each is passed exactly as given.
     */
    public void setApvGb(String string) {
        json.put(this.keys.apvGb, string);
    }

    public void setApvDt(String string) {
        json.put(this.keys.apvDt, string);
    }

    public void setApvSeq(String string) {
        json.put(this.keys.apvSeq, string);
    }

    public void setApvTm(String string) {
        json.put(this.keys.apvTm, string);
    }

    public void setApvNo(String string) {
        json.put(this.keys.apvNo, string);
    }

    public void setCardCorpCd(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    /**
     * RCPT_USER_REC is also the key ParticipantResponseReader reads, so the request and the
     * response use one recipient record name.
     */
    public void setRcptUserList(JSONArray rcptUserList) {
        json.put(this.keys.rcptUserRec, rcptUserList);
    }

    private class Keys {
        private String apvGb = "APV_GB";
        private String apvDt = "APV_DT";
        private String apvSeq = "APV_SEQ";
        private String apvTm = "APV_TM";
        private String apvNo = "APV_NO";
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";
        private String rcptUserRec = "RCPT_USER_REC";

        private Keys() {
        }
    }
}
