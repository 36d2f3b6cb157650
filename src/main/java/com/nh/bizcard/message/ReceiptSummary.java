/*
 * Reads a receipt summary made of three amount strings (TOT_AMT, RCV_AMT, UN_RCV_AMT) and two
 * nested records. RCV_RPT_REC is wrapped as a TransactionDetail and UNRCV_RPT_REC as an
 * UnreceivedTransactionDetail, each fetched with getRecord and rebuilt on every call. The amounts
 * stay strings, and nothing here adds or compares them.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class ReceiptSummary extends JsonMessage {
    private Keys keys = new Keys();

    public ReceiptSummary(Object object) throws JSONException {
        super.parse(object);
    }

    public String getRcvAmt() throws JSONException {
        return getString(keys.rcvAmt);
    }

    public TransactionDetail getRcvRptRec() throws JSONException {
        return new TransactionDetail(getRecord(keys.rcvRptRec));
    }

    public String getTotAmt() throws JSONException {
        return getString(keys.totAmt);
    }

    public UnreceivedTransactionDetail getUnrcvRptRec() throws JSONException {
        return new UnreceivedTransactionDetail(getRecord(keys.unrcvRptRec));
    }

    public String getUnRcvAmt() throws JSONException {
        return getString(keys.unRcvAmt);
    }

    private class Keys {
        private String totAmt = "TOT_AMT";
        private String rcvAmt = "RCV_AMT";
        /**
         * UN_RCV_AMT has an underscore after UN and UNRCV_RPT_REC does not; each key must be
         * spelled exactly as written.
         */
        private String unRcvAmt = "UN_RCV_AMT";
        private String rcvRptRec = "RCV_RPT_REC";
        private String unrcvRptRec = "UNRCV_RPT_REC";

        private Keys() {
        }
    }
}
