package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * 수신자등록(MYCD_MBL_P004) 응답. 등록된 수신자 목록을 ReceiptUser 로 읽는다.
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
