/*
 * Read-only view of the record that ReceiptSummary reads from UNRCV_RPT_REC. Its five getters
 * mirror TransactionDetail's but read UN_TX_DT, UN_MEST_NM, UN_TX_AMT, UN_REQ_AMT and UN_REC_DT,
 * each returned as a string.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class UnreceivedTransactionDetail extends JsonMessage {
    private Keys keys = new Keys();

    public UnreceivedTransactionDetail(Object object) throws JSONException {
        super.parse(object);
    }

    public String getUnMestNm() throws JSONException {
        return getString(keys.unMestNm);
    }

    public String getUnRecDt() throws JSONException {
        return getString(keys.unRecDt);
    }

    public String getUnReqAmt() throws JSONException {
        return getString(keys.unReqAmt);
    }

    public String getUnTxAmt() throws JSONException {
        return getString(keys.unTxAmt);
    }

    public String getUnTxDt() throws JSONException {
        return getString(keys.unTxDt);
    }

    /**
     * Every key here carries the UN_ prefix, so TransactionDetail's getters cannot read this
     * record's fields.
     */
    private class Keys {
        private String unTxDt = "UN_TX_DT";
        private String unMestNm = "UN_MEST_NM";
        private String unTxAmt = "UN_TX_AMT";
        private String unReqAmt = "UN_REQ_AMT";
        private String unRecDt = "UN_REC_DT";

        private Keys() {
        }
    }
}
