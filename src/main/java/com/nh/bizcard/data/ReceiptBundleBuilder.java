/*
 * Collects string extras for the receipt detail screens: callers fill a Params through its setters
 * and then take the finished bundle. No setter validates, converts or defaults its value. A key is
 * absent from the bundle until its setter is called, and a null argument is stored as a mapping to
 * null. Calling a setter again replaces the earlier value, and alias setters replace each other's
 * values because they write the same key.
 */
package com.nh.bizcard.data;

import android.content.Context;
import android.os.Bundle;

/**
 * Collects the values handed to the receipt detail screens into a bundle. params and data are one and
 * the same object, and getBundle() and build() return the same bundle. Setters that take the same value
 * under different names store it under one key
 * (caller/callerName/activityName, approvalNo/aprvNo, businessNo/busiNo, merchantPhone/koncTelNo).
 */
public class ReceiptBundleBuilder {
    public final Params params;
    public final Params data;

    public ReceiptBundleBuilder(Context context) {
        params = new Params();
        data = params;
    }

    public Bundle getBundle() {
        // Returns the live bundle, not a copy, so setters called afterwards still change what the
        // caller already holds.
        return params.bundle;
    }

    public Bundle build() {
        // Repeated calls return the same object rather than building a new bundle each time.
        return getBundle();
    }

    public static class Params {
        /**
         * Each Params owns one bundle for its whole life, so a new ReceiptBundleBuilder always
         * starts with an empty one.
         */
        private final Bundle bundle = new Bundle();

        public void setCaller(String value) {
            // The three CALLER setters overwrite each other; for example setCaller("A") followed
            // by setActivityName("B") leaves "B" under CALLER.
            bundle.putString("CALLER", value);
        }

        public void setCallerName(String value) {
            bundle.putString("CALLER", value);
        }

        public void setActivityName(String value) {
            bundle.putString("CALLER", value);
        }

        public void setId(String value) {
            // ID and USER_ID are separate keys, so setting one leaves the other absent.
            bundle.putString("ID", value);
        }

        public void setDate(String value) {
            // DATE is separate from APRV_DT, USE_DATE and SETL_DT, so each date the screen needs
            // is set on its own key.
            bundle.putString("DATE", value);
        }

        public void setSeqNo(String value) {
            bundle.putString("SEQ_NO", value);
        }

        public void setReceiptKey(String value) {
            bundle.putString("RECEIPT_KEY", value);
        }

        public void setReceiptType(String value) {
            bundle.putString("RECEIPT_TYPE", value);
        }

        public void setSubmitStatus(String value) {
            bundle.putString("SUBMIT_STATUS", value);
        }

        public void setRegisteredYn(String value) {
            bundle.putString("REGISTERED_YN", value);
        }

        public void setCardNo(String value) {
            bundle.putString("CARD_NO", value);
        }

        public void setMessageKey(String value) {
            bundle.putString("MESSAGE_KEY", value);
        }

        public void setApprovalNo(String value) {
            // setApprovalNo and setAprvNo fill one APRV_NO entry, so only the later call's value
            // reaches the bundle.
            bundle.putString("APRV_NO", value);
        }

        public void setAprvNo(String value) {
            bundle.putString("APRV_NO", value);
        }

        public void setAprvDt(String value) {
            bundle.putString("APRV_DT", value);
        }

        public void setAprvAmt(String value) {
            // The amount is stored as the caller's string with no number format check; SUPPLY_AMT,
            // VAT_AMT and TIP_AMT are separate keys, and nothing here checks that they add up to
            // APRV_AMT.
            bundle.putString("APRV_AMT", value);
        }

        public void setAprvKindName(String value) {
            bundle.putString("APRV_KIND_NAME", value);
        }

        public void setUseDate(String value) {
            // USE_DATE and USE_TIME are separate keys from SETL_DT and SETL_TM, so setting the use
            // date does not fill the settlement date.
            bundle.putString("USE_DATE", value);
        }

        public void setUseTime(String value) {
            bundle.putString("USE_TIME", value);
        }

        public void setSetlDiv(String value) {
            bundle.putString("SETL_DIV", value);
        }

        public void setSetlDt(String value) {
            bundle.putString("SETL_DT", value);
        }

        public void setSetlTm(String value) {
            bundle.putString("SETL_TM", value);
        }

        public void setItralMm(String value) {
            bundle.putString("ITRAL_MM", value);
        }

        public void setBusinessNo(String value) {
            bundle.putString("BUSI_NO", value);
        }

        public void setBusiNo(String value) {
            bundle.putString("BUSI_NO", value);
        }

        public void setKoncName(String value) {
            bundle.putString("KONC_NAME", value);
        }

        public void setKoncReprName(String value) {
            bundle.putString("KONC_REPR_NAME", value);
        }

        public void setMerchantPhone(String value) {
            bundle.putString("KONC_TEL_NO", value);
        }

        public void setKoncTelNo(String value) {
            bundle.putString("KONC_TEL_NO", value);
        }

        public void setMerNo(String value) {
            bundle.putString("MER_NO", value);
        }

        public void setSupplyAmount(String value) {
            bundle.putString("SUPPLY_AMT", value);
        }

        public void setSupAmtChange(String value) {
            bundle.putString("SUP_AMT_CHANGE", value);
        }

        public void setVatAmount(String value) {
            bundle.putString("VAT_AMT", value);
        }

        public void setVatYn(String value) {
            // VAT_YN is a separate key from VAT_AMT and TAX_TYPE, so each one has to be set on its
            // own.
            bundle.putString("VAT_YN", value);
        }

        public void setTipAmount(String value) {
            bundle.putString("TIP_AMT", value);
        }

        public void setTaxType(String value) {
            bundle.putString("TAX_TYPE", value);
        }

        public void setExtl(String value) {
            bundle.putString("EXTL", value);
        }

        public void setSeCodName(String value) {
            bundle.putString("SE_COD_NAME", value);
        }

        public void setTxno(String value) {
            bundle.putString("TXNO", value);
        }

        public void setUserId(String value) {
            bundle.putString("USER_ID", value);
        }

        public void setUserName(String value) {
            bundle.putString("USER_NAME", value);
        }

        public void setWriterName(String value) {
            // WRITER_NAME and USER_NAME are separate keys, so filling one leaves the other absent.
            bundle.putString("WRITER_NAME", value);
        }

        public void setPurpose(String value) {
            bundle.putString("PURPOSE", value);
        }

        public void setMemo(String value) {
            bundle.putString("MEMO", value);
        }

        public void setDeptCode(String value) {
            // DEPT_CODE, ACCOUNT_CODE and PROJECT_CODE hold codes only; PROJECT_NAME is the one
            // name stored alongside its code.
            bundle.putString("DEPT_CODE", value);
        }

        public void setAccountCode(String value) {
            bundle.putString("ACCOUNT_CODE", value);
        }

        public void setProjectCode(String value) {
            bundle.putString("PROJECT_CODE", value);
        }

        public void setProjectName(String value) {
            bundle.putString("PROJECT_NAME", value);
        }
    }
}
