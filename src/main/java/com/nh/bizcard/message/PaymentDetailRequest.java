/*
 * Builds the largest request in this package. It identifies a card transaction by CARD_CORP_CD,
 * CARD_NO, APV_DT, APV_SEQ, APV_TM and APV_NO, then adds amounts, code-and-name pairs, six MGMT
 * slots and four list-valued fields. The constructor calls init so the json holder exists before
 * any setter writes. Each half of a pair has its own setter, so a caller must set both the code
 * and the name to keep them matched. Every setter writes a different key, so the order of calls
 * does not affect the result.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONArray;

public class PaymentDetailRequest extends JsonMessage {
    private Keys keys = new Keys();

    public PaymentDetailRequest() {
        super.init();
    }

    public void setCardNo(String string) {
        json.put(this.keys.cardNo, string);
    }

    /**
     * MGMT1 to MGMT6 each pair a value key with an _NM key, following the same slot numbering as
     * the MGMT1_REC to MGMT6_REC records that TransactionItem exposes.
     */
    public void setMgmt1(String string) {
        json.put(this.keys.mgmt1, string);
    }

    public void setMgmt1Nm(String string) {
        json.put(this.keys.mgmt1Nm, string);
    }

    public void setMgmt2(String string) {
        json.put(this.keys.mgmt2, string);
    }

    public void setMgmt2Nm(String string) {
        json.put(this.keys.mgmt2Nm, string);
    }

    public void setMgmt3(String string) {
        json.put(this.keys.mgmt3, string);
    }

    public void setMgmt3Nm(String string) {
        json.put(this.keys.mgmt3Nm, string);
    }

    public void setMgmt4(String string) {
        json.put(this.keys.mgmt4, string);
    }

    public void setMgmt4Nm(String string) {
        json.put(this.keys.mgmt4Nm, string);
    }

    public void setMgmt5(String string) {
        json.put(this.keys.mgmt5, string);
    }

    public void setMgmt5Nm(String string) {
        json.put(this.keys.mgmt5Nm, string);
    }

    public void setMgmt6(String string) {
        json.put(this.keys.mgmt6, string);
    }

    public void setMgmt6Nm(String string) {
        json.put(this.keys.mgmt6Nm, string);
    }

    /**
     * RCPT_IMG_REC, RCPT_USER_REC, BP_EMPL_REC and BP_CUST_REC take a JSONArray, so the caller
     * builds each array in full and passes it in; this class has no way to add single elements.
     */
    public void setRcptImgRec(JSONArray rcptImgRec) {
        json.put(this.keys.rcptImgRec, rcptImgRec);
    }

    public void setRcptUserRec(JSONArray rcptUserRec) {
        json.put(this.keys.rcptUserRec, rcptUserRec);
    }

    /**
     * REQ_AMT, SUPL_AMT and VAT_AMT are independent strings, and no relation between them is
     * computed or checked here.
     */
    public void setReqAmt(String string) {
        json.put(this.keys.reqAmt, string);
    }

    public void setSuplAmt(String string) {
        json.put(this.keys.suplAmt, string);
    }

    /**
     * TRAN_KIND_CD is the same key name that CardTransactionKindRequest writes.
     */
    public void setTranKindCd(String string) {
        json.put(this.keys.tranKindCd, string);
    }

    public void setTranKindNm(String string) {
        json.put(this.keys.tranKindNm, string);
    }

    /**
     * TX_DTM is a single string, unlike the separate TX_DT and TX_TM keys used by the receipt and
     * foreign transaction requests.
     */
    public void setTxDtm(String string) {
        json.put(this.keys.txDtm, string);
    }

    public void setVatAmt(String string) {
        json.put(this.keys.vatAmt, string);
    }

    /**
     * ADDN_CD and ADDN_NM are another code-and-name pair, each set on its own.
     */
    public void setAddnCd(String string) {
        json.put(this.keys.addnCd, string);
    }

    public void setAddnNm(String string) {
        json.put(this.keys.addnNm, string);
    }

    public void setApvDt(String string) {
        json.put(this.keys.apvDt, string);
    }

    public void setApvNo(String string) {
        json.put(this.keys.apvNo, string);
    }

    public void setApvSeq(String string) {
        json.put(this.keys.apvSeq, string);
    }

    public void setApvTm(String string) {
        json.put(this.keys.apvTm, string);
    }

    /**
     * BudgetDivisionInfo reads its identifier from BGT_DVSN_NO, while this setter writes
     * BGT_DVSN_CD, so the two classes use different key spellings for that field.
     */
    public void setBgtDvsnCd(String string) {
        json.put(this.keys.bgtDvsnCd, string);
    }

    public void setBgtDvsnNm(String string) {
        json.put(this.keys.bgtDvsnNm, string);
    }

    public void setBpCustRec(JSONArray bpCustRec) {
        json.put(this.keys.bpCustRec, bpCustRec);
    }

    public void setBpEmplRec(JSONArray bpEmplRec) {
        json.put(this.keys.bpEmplRec, bpEmplRec);
    }

    /**
     * These keys match the ones BusinessDivision reads, so its getter results can be passed
     * straight to these two setters.
     */
    public void setBsnsDsncCd(String string) {
        json.put(this.keys.bsnsDsncCd, string);
    }

    public void setBsnsDsncNm(String string) {
        json.put(this.keys.bsnsDsncNm, string);
    }

    public void setCardCorpCd(String string) {
        json.put(this.keys.cardCorpCd, string);
    }

    /**
     * Holds 34 key names, and each of the 34 setters writes exactly one of them.
     */
    private class Keys {
        private String cardCorpCd = "CARD_CORP_CD";
        private String cardNo = "CARD_NO";
        private String apvDt = "APV_DT";
        private String apvSeq = "APV_SEQ";
        private String apvTm = "APV_TM";
        private String apvNo = "APV_NO";
        private String suplAmt = "SUPL_AMT";
        private String vatAmt = "VAT_AMT";
        private String tranKindCd = "TRAN_KIND_CD";
        private String tranKindNm = "TRAN_KIND_NM";
        private String mgmt1 = "MGMT1";
        private String mgmt1Nm = "MGMT1_NM";
        private String mgmt2 = "MGMT2";
        private String mgmt2Nm = "MGMT2_NM";
        private String mgmt3 = "MGMT3";
        private String mgmt3Nm = "MGMT3_NM";
        private String mgmt4 = "MGMT4";
        private String mgmt4Nm = "MGMT4_NM";
        private String mgmt5 = "MGMT5";
        private String mgmt5Nm = "MGMT5_NM";
        private String mgmt6 = "MGMT6";
        private String mgmt6Nm = "MGMT6_NM";
        private String bsnsDsncCd = "BSNS_DSNC_CD";
        private String bsnsDsncNm = "BSNS_DSNC_NM";
        private String addnCd = "ADDN_CD";
        private String addnNm = "ADDN_NM";
        private String bgtDvsnCd = "BGT_DVSN_CD";
        private String bgtDvsnNm = "BGT_DVSN_NM";
        private String reqAmt = "REQ_AMT";
        private String txDtm = "TX_DTM";
        private String bpEmplRec = "BP_EMPL_REC";
        private String bpCustRec = "BP_CUST_REC";
        private String rcptUserRec = "RCPT_USER_REC";
        private String rcptImgRec = "RCPT_IMG_REC";

        private Keys() {
        }
    }
}
