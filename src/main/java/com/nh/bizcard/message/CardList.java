/*
 * Reads the fields of a card row by twelve fixed key strings held in a per-instance Keys object.
 * Four pairs of getters each read one shared key: business name, company code, card number and
 * expiry. The remaining getters each read a key of their own. No getter converts or checks its
 * value.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Row cursor over the card list; reads the row moved to with select(i). The MY카드 tab and the contract
 * card list read the same values under different names (getNumber/getCardNo etc.), so they share one key.
 */
public class CardList extends JsonMessage {
    private Keys keys = new Keys();

    public CardList(Object object) throws JSONException {
        super.parse(object);
    }

    public String getBizName() throws JSONException {
        return getString(keys.bizNm);
    }

    public String getBizNm() throws JSONException {
        return getString(keys.bizNm);
    }

    public String getBizNo() throws JSONException {
        return getString(keys.bizNo);
    }

    public String getCorpCode() throws JSONException {
        return getString(keys.cardCorpCd);
    }

    public String getCardCorpCd() throws JSONException {
        return getString(keys.cardCorpCd);
    }

    /**
     * Reads CARD_CORP_NM and is the only getter on that key. getCorpCode reads the code key
     * CARD_CORP_CD instead.
     */
    public String getOrgName() throws JSONException {
        return getString(keys.cardCorpNm);
    }

    public String getBizCorp() throws JSONException {
        return getString(keys.cardBizCor);
    }

    public String getNumber() throws JSONException {
        return getString(keys.cardNo);
    }

    public String getCardNo() throws JSONException {
        return getString(keys.cardNo);
    }

    public String getExpiry() throws JSONException {
        return getString(keys.exprTrm);
    }

    public String getExprTrm() throws JSONException {
        return getString(keys.exprTrm);
    }

    public String getImageName() throws JSONException {
        return getString(keys.cardImageN);
    }

    public String getImageDesc() throws JSONException {
        return getString(keys.cardImageD);
    }

    /**
     * Returns CARD_STS as the raw status string; no status value is interpreted here.
     */
    public String getCardStatus() throws JSONException {
        return getString(keys.cardSts);
    }

    public String getCardNickNm() throws JSONException {
        return getString(keys.cardNickNm);
    }

    /**
     * Reads CARD_GB and returns the string as stored.
     */
    public String getCardType() throws JSONException {
        return getString(keys.cardGb);
    }

    /**
     * Each field holds the literal key that is looked up. Editing one string changes every getter
     * that uses it; for example, cardNo feeds both getNumber and getCardNo.
     */
    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardCorpNm = "CARD_CORP_NM";
        private String cardBizCor = "CARD_BIZ_COR";
        private String cardNo = "CARD_NO";
        private String cardNickNm = "CARD_NICK_NM";
        private String cardGb = "CARD_GB";
        private String cardSts = "CARD_STS";
        private String exprTrm = "EXPR_TRM";
        private String bizNo = "BIZ_NO";
        private String bizNm = "BIZ_NM";
        private String cardImageN = "CARD_IMAGE_N";
        private String cardImageD = "CARD_IMAGE_D";

        private Keys() {
        }
    }
}
