/*
 * Builds a card inquiry request carrying CARD_CORP_CD, CARD_NO, INQ_GB and INQ_WORD. The
 * constructor's init call prepares the json holder before any setter runs, and a field is written
 * only when its setter is called.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardInquiryRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardInquiryRequest() {
        super.init();
    }

    public void setCardCorpCd(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    public void setInqGb(String string) {
        json.put(this.keys.inqGb, string);
    }

    public void setInqWord(String string) {
        json.put(this.keys.inqWord, string);
    }

    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";
        private String inqGb = "INQ_GB";
        private String inqWord = "INQ_WORD";

        private Keys() {
        }
    }
}
