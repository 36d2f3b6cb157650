/*
 * Builds a request that pairs a card (CARD_CORP_CD and CARD_NO) with a TRAN_KIND_CD value. The
 * constructor calls init so the three setters have a json holder to write into.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardTransactionKindRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardTransactionKindRequest() {
        super.init();
    }

    public void setCardCorpCd(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    public void setTranKindCd(String string) {
        json.put(this.keys.tranKindCd, string);
    }

    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";
        private String tranKindCd = "TRAN_KIND_CD";

        private Keys() {
        }
    }
}
