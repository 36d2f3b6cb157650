/*
 * Builds a request body. The constructor calls init first, and then each setter writes one value
 * under its fixed key into the inherited json object.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * Card list (MYCD_MBL_L001) request. Sends the inquiry date (yyyyMMdd) and the card company code.
 */
public class CardListRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardListRequest() {
        super.init();
    }

    public void setDate(String string) {
        json.put(this.keys.inqDt, string);
    }

    /**
     * Uses CARD_CORP_CD, the same key CardList reads for the company code.
     */
    public void setCorpCode(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    private class Keys {
        private String inqDt = "INQ_DT";
        private String cardCorpCd = "CARD_CORP_CD";

        private Keys() {
        }
    }
}
