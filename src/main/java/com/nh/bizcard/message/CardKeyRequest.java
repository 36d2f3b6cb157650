/*
 * Builds a request holding only CARD_CORP_CD and CARD_NO; init in the constructor prepares the
 * json holder that both setters write to.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardKeyRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardKeyRequest() {
        super.init();
    }

    public void setCardCorpCd(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";

        private Keys() {
        }
    }
}
