package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONArray;

/**
 * 수신자등록(MYCD_MBL_P004) 요청. 승인 건을 가리키는 키와, 호출하는 쪽이 RCPT_USER_* 키로 만든
 * 수신자 목록을 보낸다.
 */
public class ParticipantSubmitData extends JsonMessage {
    private Keys keys = new Keys();

    public ParticipantSubmitData() {
        super.init();
    }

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

    public void setRcptUserList(JSONArray jSONArray) {
        json.put(this.keys.rcptUserRec, jSONArray);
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
