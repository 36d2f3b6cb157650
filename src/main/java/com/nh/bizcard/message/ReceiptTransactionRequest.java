/*
 * Builds a receipt transaction request with TX_SEQ, TX_DT, TX_TM, CURR_NO, CURR_CD, TX_AMT,
 * FX_RATE, OVRS_TX_AMT, MEST_NM, RCPT_IMG_URL and BIZ_NO. The constructor calls init so the json
 * holder exists before the setters run, and each setter writes its string under one key with no
 * conversion. Its keys are those of ForeignTransactionRequest with TX_SEQ in place of TX_GB.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

public class ReceiptTransactionRequest extends JsonMessage {
    private Keys keys = new Keys();

    public ReceiptTransactionRequest() {
        super.init();
    }

    public void setBizNo(String string) {
        json.put(this.keys.bizNo, string);
    }

    public void setCurrCd(String string) {
        json.put(this.keys.currCd, string);
    }

    public void setCurrNo(String string) {
        json.put(this.keys.currNo, string);
    }

    /**
     * FX_RATE is stored as the caller's string, so its decimal format is whatever is passed in.
     */
    public void setFxRate(String string) {
        json.put(this.keys.fxRate, string);
    }

    public void setMestNm(String string) {
        json.put(this.keys.mestNm, string);
    }

    public void setOvrsTxAmt(String string) {
        json.put(this.keys.ovrsTxAmt, string);
    }

    public void setRcptImgUrl(String string) {
        json.put(this.keys.rcptImgUrl, string);
    }

    public void setTxAmt(String string) {
        json.put(this.keys.txAmt, string);
    }

    public void setTxDt(String string) {
        json.put(this.keys.txDt, string);
    }

    /**
     * TX_SEQ is the only key this class has that ForeignTransactionRequest lacks.
     */
    public void setTxSeq(String string) {
        json.put(this.keys.txSeq, string);
    }

    public void setTxTm(String string) {
        json.put(this.keys.txTm, string);
    }

    private class Keys {
        private String txSeq = "TX_SEQ";
        private String txDt = "TX_DT";
        private String txTm = "TX_TM";
        private String currNo = "CURR_NO";
        private String currCd = "CURR_CD";
        private String txAmt = "TX_AMT";
        private String fxRate = "FX_RATE";
        private String ovrsTxAmt = "OVRS_TX_AMT";
        private String mestNm = "MEST_NM";
        private String rcptImgUrl = "RCPT_IMG_URL";
        private String bizNo = "BIZ_NO";

        private Keys() {
        }
    }
}
