/*
 * Builds a card registration request that combines the card's CARD_CORP_CD, CARD_NO and
 * CARD_NICK_NM with BIZ_NO, BIZ_NM, LOGIN_ID, LOGIN_PW, EXPR_TRM and TX_GB. init runs in the
 * constructor, and then each setter stores its string under one key with no checks of its own.
 * Several of these key strings also appear in the login and nickname requests, so changing a
 * shared spelling means editing each class's own Keys.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class CardRegistrationRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CardRegistrationRequest() {
        super.init();
    }

    public void setBizNm(String string) {
        json.put(this.keys.bizNm, string);
    }

    public void setBizNo(String string) {
        json.put(this.keys.bizNo, string);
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

    public void setExprTrm(String string) {
        json.put(this.keys.exprTrm, string);
    }

    public void setLoginId(String string) {
        json.put(this.keys.loginId, string);
    }

    public void setLoginPw(String string) {
        json.put(this.keys.loginPw, string);
    }

    /**
     * TX_GB is written as a plain string; this class enforces no set of allowed values.
     */
    public void setTxGb(String string) {
        json.put(this.keys.txGb, string);
    }

    private class Keys {
        private String txGb = "TX_GB";
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";
        private String bizNo = "BIZ_NO";
        private String bizNm = "BIZ_NM";
        private String loginId = "LOGIN_ID";
        private String loginPw = "LOGIN_PW";
        private String exprTrm = "EXPR_TRM";
        private String cardNickNm = "CARD_NICK_NM";

        private Keys() {
        }
    }
}
