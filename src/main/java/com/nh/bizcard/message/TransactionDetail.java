/*
 * Read-only view of the record that ReceiptSummary reads from RCV_RPT_REC. The getters return
 * TX_DT, MEST_NM, TX_AMT, REQ_AMT and REC_DT as strings. UnreceivedTransactionDetail reads the
 * same five fields under UN_-prefixed keys.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class TransactionDetail extends JsonMessage {
    private Keys keys = new Keys();

    public TransactionDetail(Object object) throws JSONException {
        super.parse(object);
    }

    public String getMestNm() throws JSONException {
        return getString(keys.mestNm);
    }

    public String getRecDt() throws JSONException {
        return getString(keys.recDt);
    }

    public String getReqAmt() throws JSONException {
        return getString(keys.reqAmt);
    }

    public String getTxAmt() throws JSONException {
        return getString(keys.txAmt);
    }

    public String getTxDt() throws JSONException {
        return getString(keys.txDt);
    }

    private class Keys {
        private String txDt = "TX_DT";
        private String mestNm = "MEST_NM";
        private String txAmt = "TX_AMT";
        /**
         * TX_AMT and REQ_AMT are kept as separate strings, and this class computes nothing from
         * them.
         */
        private String reqAmt = "REQ_AMT";
        private String recDt = "REC_DT";

        private Keys() {
        }
    }
}
