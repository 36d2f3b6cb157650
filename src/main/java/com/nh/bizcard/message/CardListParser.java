/*
 * Reads the session identifier and hands the REC record to CardList for row access.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Card list (MYCD_MBL_L001) response. Reads the session values and the card list (REC).
 */
public class CardListParser extends JsonMessage {
    private Keys keys = new Keys();

    public CardListParser(Object object) throws JSONException {
        super.parse(object);
    }

    public String getSessionId() throws JSONException {
        return getString(keys.sessionId);
    }

    /**
     * Reads SESSION_ID, the same key as getSessionId, so the two getters cannot return different
     * values.
     */
    public String getSessionKey() throws JSONException {
        return getString(keys.sessionId);
    }

    public CardList getCardList() throws JSONException {
        return new CardList(getRecord(keys.rec));
    }

    /**
     * Overloads the inherited parse(Object) with a no-argument version that does not parse again.
     * It only builds a new CardList from REC through getCardList.
     */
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
