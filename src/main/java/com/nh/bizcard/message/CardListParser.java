package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * 카드목록(MYCD_MBL_L001) 응답. 세션 값과 카드 목록(REC)을 읽는다.
 */
public class CardListParser extends JsonMessage {
    private Keys keys = new Keys();

    public CardListParser(Object object) throws JSONException {
        super.parse(object);
    }

    public String getSessionId() throws JSONException {
        return getString(keys.sessionId);
    }

    public String getSessionKey() throws JSONException {
        return getString(keys.sessionId);
    }

    public CardList getCardList() throws JSONException {
        return new CardList(getRecord(keys.rec));
    }

    public CardList parse() throws JSONException {
        return getCardList();
    }

    private class Keys {
        private String sessionId = "SESSION_ID";
        private String rec = "REC";

        private Keys() {
        }
    }
}
