/*
 * Wraps one Bundle behind typed getters and setters over fixed string keys, so card values move
 * between screens as intent extras. The bundle starts as a copy of the starting intent's extras.
 * Setters write straight into it, and toBundle returns that same object. Getters never return
 * null: a missing string reads as "" and a missing flag reads as false. Several setters are
 * aliases, and calling any of them overwrites the same key.
 */
package com.nh.bizcard.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Card info passed between the card registration/view screens (A010_3 -> A010 -> A010_2). info, cardInfo
 * and extras are one and the same object, and the values go straight into the bundle handed on by intent
 * (toBundle() = getExtras()).
 */
public class CardDataHolder {
    /**
     * Because all three fields hold one CardData, a value set through cardInfo is read back
     * unchanged through info or extras.
     */
    public final CardData info;
    public final CardData cardInfo;
    public final CardData extras;

    /**
     * With no intent the bundle starts empty, so every getter returns "" and isNewCard returns
     * false until a setter runs.
     */
    public CardDataHolder(Context context) {
        this(context, null);
    }

    /**
     * Takes over the card info carried by the intent that started the screen.
     */
    public CardDataHolder(Context context, Intent intent) {
        // A fresh bundle gives this holder its own map to write into; putAll copies the extras'
        // mappings into it, and a null intent or null extras leaves it empty.
        Bundle bundle = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }
        info = new CardData(bundle);
        cardInfo = info;
        extras = info;
    }

    /**
     * Returns the live bundle, not a copy, so setters called after this still change the bundle an
     * earlier caller received.
     */
    public Bundle toBundle() {
        return info.bundle;
    }

    public Bundle getExtras() {
        return toBundle();
    }

    /**
     * The card info values; a missing value is "". Screens use different names for the same value:
     * flag = newCard, type = txGb (1: new registration, 2: change), expiryDate = exprTrm,
     * cardBizNo = bizNo, registered = not new.
     */
    public static class CardData {
        private final Bundle bundle;

        CardData(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Bundle.getString with a default returns "" both when the key is absent and when it maps
         * to null, which is what keeps every string getter from returning null.
         */
        private String get(String key) {
            return bundle.getString(key, "");
        }

        public boolean isNewCard() {
            // A missing NEW_CARD key, or one holding something other than a boolean, reads as
            // false, so a holder built from an empty intent counts as registered.
            return bundle.getBoolean("NEW_CARD", false);
        }

        public void setNewCard(boolean newCard) {
            bundle.putBoolean("NEW_CARD", newCard);
        }

        public void setFlag(boolean flag) {
            setNewCard(flag);
        }

        public boolean isRegistered() {
            // Derived rather than stored, so it always reads as the opposite of the NEW_CARD value
            // written by setNewCard or setFlag.
            return !isNewCard();
        }

        public String getTxGb() {
            return get("TX_GB");
        }

        public void setTxGb(String txGb) {
            // Stored exactly as given; no check limits it to "1" or "2".
            bundle.putString("TX_GB", txGb);
        }

        public void setType(String type) {
            setTxGb(type);
        }

        public String getCardCorpCd() {
            return get("CARD_CORP_CD");
        }

        public void setCardCorpCd(String cardCorpCd) {
            bundle.putString("CARD_CORP_CD", cardCorpCd);
        }

        public String getCardCorpNm() {
            return get("CARD_CORP_NM");
        }

        public void setCardCorpNm(String cardCorpNm) {
            bundle.putString("CARD_CORP_NM", cardCorpNm);
        }

        public void setCardCorpType(String cardCorpType) {
            // Stored under CARD_CORP_TYPE next to the company code and name, and carried along
            // with the rest of the bundle.
            bundle.putString("CARD_CORP_TYPE", cardCorpType);
        }

        public String getCardNo() {
            return get("CARD_NO");
        }

        public void setCardNo(String cardNo) {
            bundle.putString("CARD_NO", cardNo);
        }

        public String getCardNickNm() {
            return get("CARD_NICK_NM");
        }

        public void setCardNickNm(String cardNickNm) {
            bundle.putString("CARD_NICK_NM", cardNickNm);
        }

        public String getExprTrm() {
            return get("EXPR_TRM");
        }

        public void setExprTrm(String exprTrm) {
            // setExprTrm and setExpiryDate write the same EXPR_TRM key, so the later of the two
            // calls decides the stored value.
            bundle.putString("EXPR_TRM", exprTrm);
        }

        public String getExpiryDate() {
            return getExprTrm();
        }

        public void setExpiryDate(String expiryDate) {
            setExprTrm(expiryDate);
        }

        public String getBizNo() {
            return get("BIZ_NO");
        }

        public void setBizNo(String bizNo) {
            // setBizNo and setCardBizNo both write BIZ_NO, so for example setBizNo("A") followed
            // by setCardBizNo("B") leaves "B".
            bundle.putString("BIZ_NO", bizNo);
        }

        public void setCardBizNo(String cardBizNo) {
            setBizNo(cardBizNo);
        }

        public String getBizNm() {
            return get("BIZ_NM");
        }

        public void setBizNm(String bizNm) {
            bundle.putString("BIZ_NM", bizNm);
        }

        /**
         * Contract company name of a registered card.
         */
        public String getRegisteredBizNm() {
            // Reads the same BIZ_NM key as getBizNm, so it returns "" until setBizNm runs or the
            // intent carried BIZ_NM.
            return getBizNm();
        }

        /**
         * A new card has no contract company yet, so the chosen card company's name is shown.
         */
        public String getDefaultBizNm() {
            // Reads CARD_CORP_NM, so it returns "" until setCardCorpNm runs or the intent carried
            // that key.
            return getCardCorpNm();
        }

        public String getLoginId() {
            return get("LOGIN_ID");
        }

        public void setLoginId(String loginId) {
            // LOGIN_ID and LOGIN_PW are stored as plain strings in the same bundle as the card
            // values.
            bundle.putString("LOGIN_ID", loginId);
        }

        public String getLoginPw() {
            return get("LOGIN_PW");
        }

        public void setLoginPw(String loginPw) {
            bundle.putString("LOGIN_PW", loginPw);
        }
    }
}
