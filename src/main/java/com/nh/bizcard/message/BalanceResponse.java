/*
 * Reads the balance, the card count, a second amount with its flag, and an alarm count from a
 * parsed response, each by one fixed key. Every getter returns the stored string as it is, and
 * nothing here checks that a value is numeric.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Balance inquiry (MYCD_MBL_R002) response. Amounts are returned as the strings received, so convert
 * them before calculating.
 */
public class BalanceResponse extends JsonMessage {
    private Keys keys = new Keys();

    public BalanceResponse(Object object) throws JSONException {
        super.parse(object);
    }

    public String getBalance() throws JSONException {
        return getString(keys.balAmt);
    }

    public String getCardCount() throws JSONException {
        return getString(keys.cnt);
    }

    /**
     * Returns the AMT2_YN value as a raw string rather than a boolean. Callers decide which values
     * count as set before they use getAmount2.
     */
    public String getAmount2Flag() throws JSONException {
        return getString(keys.amt2Yn);
    }

    public String getAmount2() throws JSONException {
        return getString(keys.amt2);
    }

    public String getAlarmCount() throws JSONException {
        return getString(keys.alrimCnt);
    }

    private class Keys {
        private String balAmt = "BAL_AMT";
        private String cnt = "CNT";
        private String amt2Yn = "AMT2_YN";
        private String amt2 = "AMT2";
        private String alrimCnt = "ALRIM_CNT";

        private Keys() {
        }
    }
}
