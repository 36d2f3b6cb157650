package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * 영수증담당자 목록(MYCD_MBL_L005) 응답. 전체 건수와, ReceiptUser 로 읽는 담당자 목록을 준다.
 */
public class ContactResponseReader extends JsonMessage {
    private Keys keys = new Keys();

    public ContactResponseReader(Object object) throws JSONException {
        super.parse(object);
    }

    public String getTotalCount() throws JSONException {
        return getString(keys.totCnt);
    }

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
