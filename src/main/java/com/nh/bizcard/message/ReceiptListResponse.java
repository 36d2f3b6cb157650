/*
 * Parses one receipt object in the constructor and exposes its fields through getters. Each getter
 * looks up one Keys name with getString and returns the raw string. No getter converts or checks a
 * value, so callers parse amounts, dates and times and compare codes themselves.
 * ReceiptResponse.getReceiptList creates this object from the REC entry of the receipt list
 * answer.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Row cursor reading one receipt at a time. The approval, merchant, amount and foreign currency keys
 * have the same names as in the other messages of this package.
 */
public class ReceiptListResponse extends JsonMessage {
    private Keys keys = new Keys();

    public ReceiptListResponse(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * The row key is RCPT_SEQNO; getter names and wire names differ throughout, so match server
     * fields by the Keys values, not by the method names.
     */
    public String getReceiptKey() throws JSONException {
        return getString(keys.rcptSeqNo);
    }

    public String getCardNo() throws JSONException {
        return getString(keys.cardNo);
    }

    public String getCardName() throws JSONException {
        return getString(keys.cardNm);
    }

    public String getApprovalNo() throws JSONException {
        return getString(keys.apvNo);
    }

    public String getApprovalDate() throws JSONException {
        return getString(keys.apvDt);
    }

    public String getApprovalTime() throws JSONException {
        return getString(keys.apvTm);
    }

    /**
     * APV_AMT, SUPL_AMT, VAT_AMT and SVC_FEE are separate fields read as they arrive; nothing here
     * derives one from another or checks that they add up.
     */
    public String getAmount() throws JSONException {
        return getString(keys.apvAmt);
    }

    public String getSupplyAmount() throws JSONException {
        return getString(keys.suplAmt);
    }

    public String getTaxAmount() throws JSONException {
        return getString(keys.vatAmt);
    }

    public String getServiceFee() throws JSONException {
        return getString(keys.svcFee);
    }

    public String getTaxType() throws JSONException {
        return getString(keys.taxGb);
    }

    /**
     * getCancelYn, getErrorYn and getRegisteredYn return CNCL_YN, ERR_YN and REG_YN unchanged, and
     * callers compare the strings.
     */
    public String getCancelYn() throws JSONException {
        return getString(keys.cnclYn);
    }

    public String getInstallmentMonths() throws JSONException {
        return getString(keys.itralMm);
    }

    public String getPaymentDate() throws JSONException {
        return getString(keys.payDt);
    }

    public String getMemberName() throws JSONException {
        return getString(keys.mbrNm);
    }

    public String getMerchantName() throws JSONException {
        return getString(keys.mestNm);
    }

    public String getMerchantPhone() throws JSONException {
        return getString(keys.mestTelNo);
    }

    public String getMerchantAddress() throws JSONException {
        return getString(keys.mestAddr);
    }

    public String getBusinessNo() throws JSONException {
        return getString(keys.bizNo);
    }

    /**
     * Currency, foreign amount and exchange rate are read independently from CURR_CD, OVRS_TX_AMT
     * and FX_RATE; nothing here combines them.
     */
    public String getCurrency() throws JSONException {
        return getString(keys.currCd);
    }

    public String getForeignAmount() throws JSONException {
        return getString(keys.ovrsTxAmt);
    }

    public String getExchangeRate() throws JSONException {
        return getString(keys.fxRate);
    }

    /**
     * From here, account means TRAN_KIND_*, category means ADDN_* and project means BSNS_DSNC_*.
     * ADDN_CD and ADDN_NM are the keys ParsedResponse reads, so a receipt's category code can be
     * compared with a classification list entry.
     */
    public String getAccountCode() throws JSONException {
        return getString(keys.tranKindCd);
    }

    public String getAccountName() throws JSONException {
        return getString(keys.tranKindNm);
    }

    public String getCategoryCode() throws JSONException {
        return getString(keys.addnCd);
    }

    public String getCategoryName() throws JSONException {
        return getString(keys.addnNm);
    }

    public String getProjectCode() throws JSONException {
        return getString(keys.bsnsDsncCd);
    }

    public String getProjectName() throws JSONException {
        return getString(keys.bsnsDsncNm);
    }

    public String getDeptName() throws JSONException {
        return getString(keys.deptNm);
    }

    public String getPurpose() throws JSONException {
        return getString(keys.usePurp);
    }

    public String getApprStatus() throws JSONException {
        return getString(keys.apprSts);
    }

    public String getCompletedName() throws JSONException {
        return getString(keys.cmplNm);
    }

    public String getErrorYn() throws JSONException {
        return getString(keys.errYn);
    }

    /**
     * SALE_GB and RCPT_GB are returned as strings. APPR_STS, read by getApprStatus, is a different
     * key from RCPT_STS, read by getSubmitStatus.
     */
    public String getSaleType() throws JSONException {
        return getString(keys.saleGb);
    }

    public String getReceiptType() throws JSONException {
        return getString(keys.rcptGb);
    }

    /**
     * RCPT_STS is the same key PageRequest.setStatus sends.
     */
    public String getSubmitStatus() throws JSONException {
        return getString(keys.rcptSts);
    }

    public String getRegisteredYn() throws JSONException {
        return getString(keys.regYn);
    }

    /**
     * Wire names of every field; each getter uses exactly one of them, so a new field in the
     * answer needs both an entry here and a getter.
     */
    private class Keys {
        private String rcptSeqNo = "RCPT_SEQNO";
        private String cardNo = "CARD_NO";
        private String cardNm = "CARD_NM";
        private String apvNo = "APV_NO";
        private String apvDt = "APV_DT";
        private String apvTm = "APV_TM";
        private String apvAmt = "APV_AMT";
        private String suplAmt = "SUPL_AMT";
        private String vatAmt = "VAT_AMT";
        private String svcFee = "SVC_FEE";
        private String taxGb = "TAX_GB";
        private String cnclYn = "CNCL_YN";
        private String itralMm = "ITRAL_MM";
        private String payDt = "PAY_DT";
        private String mbrNm = "MBR_NM";
        private String mestNm = "MEST_NM";
        private String mestTelNo = "MEST_TEL_NO";
        private String mestAddr = "MEST_ADDR";
        private String bizNo = "BIZ_NO";
        private String currCd = "CURR_CD";
        private String ovrsTxAmt = "OVRS_TX_AMT";
        private String fxRate = "FX_RATE";
        private String tranKindCd = "TRAN_KIND_CD";
        private String tranKindNm = "TRAN_KIND_NM";
        private String addnCd = "ADDN_CD";
        private String addnNm = "ADDN_NM";
        private String bsnsDsncCd = "BSNS_DSNC_CD";
        private String bsnsDsncNm = "BSNS_DSNC_NM";
        private String deptNm = "DEPT_NM";
        private String usePurp = "USE_PURP";
        private String apprSts = "APPR_STS";
        private String cmplNm = "CMPL_NM";
        private String errYn = "ERR_YN";
        private String saleGb = "SALE_GB";
        private String rcptGb = "RCPT_GB";
        private String rcptSts = "RCPT_STS";
        private String regYn = "REG_YN";

        private Keys() {
        }
    }
}
