/*
 * Builds a request that sets a card's nickname: CARD_CORP_CD and CARD_NO pick the card, and
 * CARD_NICK_NM carries the nickname. The constructor calls init first so the setters have a json
 * holder to write into.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardNicknameRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardNicknameRequest() {
        super.init();
    }

    public void setCardCorpCd(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    public void setCardNickNm(String string) {
        json.put(this.keys.cardNickNm, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";
        private String cardNickNm = "CARD_NICK_NM";

        private Keys() {
        }
    }
}
