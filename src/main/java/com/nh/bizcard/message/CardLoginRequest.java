/*
 * Builds a card login request with CARD_CORP_CD, CARD_NO, LOGIN_ID and LOGIN_PW. Each value is set
 * as a string under its own key after the constructor's init call has prepared the json holder.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardLoginRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardLoginRequest() {
        super.init();
    }

    public void setCardCorpCd(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    public void setLoginId(String string) {
        json.put(this.keys.loginId, string);
    }

    public void setLoginPw(String string) {
        json.put(this.keys.loginPw, string);
    }

    /**
     * CardRegistrationRequest writes the same LOGIN_ID and LOGIN_PW key names in its own Keys.
     */
    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";
        private String loginId = "LOGIN_ID";
        private String loginPw = "LOGIN_PW";

        private Keys() {
        }
    }
}
