/*
 * Plain bean for one card row. Every field is a string that starts null until its setter fills it,
 * and no value is converted or checked.
 */
package com.nh.bizcard.item;

/**
 * One card in the contract card list.
 */
public class CardItem {
    /**
     * Contract company name and number of the card, in the same form as the BIZ_NM and BIZ_NO
     * values CardDataHolder carries.
     */
    private String bizNm;
    private String bizNo;
    private String cardStatus;
    private String cardCorpCd;
    private String cardCorpNm;
    private String cardNo;
    private String cardNickNm;
    /**
     * The expiry term is kept as the raw string, with no date parsing.
     */
    private String exprTrm;
    /**
     * cardStatus and cardType are stored through their setters only.
     */
    private String cardType;

    public String getBizNm() {
        return bizNm;
    }

    public void setBizNm(String bizNm) {
        this.bizNm = bizNm;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardCorpCd() {
        return cardCorpCd;
    }

    public void setCardCorpCd(String cardCorpCd) {
        this.cardCorpCd = cardCorpCd;
    }

    public String getCardCorpNm() {
        return cardCorpNm;
    }

    public void setCardCorpNm(String cardCorpNm) {
        this.cardCorpNm = cardCorpNm;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNickNm() {
        return cardNickNm;
    }

    public void setCardNickNm(String cardNickNm) {
        this.cardNickNm = cardNickNm;
    }

    public String getExprTrm() {
        return exprTrm;
    }

    public void setExprTrm(String exprTrm) {
        this.exprTrm = exprTrm;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
