/*
 * Parses a business-division record and returns the strings under BSNS_DSNC_CD and BSNS_DSNC_NM;
 * TransactionItem builds one from its BSNS_DSNC_REC entry.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class BusinessDivision extends JsonMessage {
    private Keys keys = new Keys();

    public BusinessDivision(Object object) throws JSONException {
        super.parse(object);
    }

    public String getBsnsDsncCd() throws JSONException {
        return getString(keys.bsnsDsncCd);
    }

    public String getBsnsDsncNm() throws JSONException {
        return getString(keys.bsnsDsncNm);
    }

    private class Keys {
        private String bsnsDsncCd = "BSNS_DSNC_CD";
        private String bsnsDsncNm = "BSNS_DSNC_NM";

        private Keys() {
        }
    }
}
