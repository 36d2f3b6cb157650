/*
 * Read-only view of one budget-division record. The constructor parses the given object, and each
 * getter returns the string stored under BGT_DVSN_NO, BGT_DVSN_NM or BGT_MEMO.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class BudgetDivisionInfo extends JsonMessage {
    private Keys keys = new Keys();

    public BudgetDivisionInfo(Object object) throws JSONException {
        super.parse(object);
    }

    public String getBgtDvsnNm() throws JSONException {
        return getString(keys.bgtDvsnNm);
    }

    public String getBgtDvsnNo() throws JSONException {
        return getString(keys.bgtDvsnNo);
    }

    public String getBgtMemo() throws JSONException {
        return getString(keys.bgtMemo);
    }

    /**
     * Holds only the names the getters read, because this type has no setters.
     */
    private class Keys {
        private String bgtDvsnNo = "BGT_DVSN_NO";
        private String bgtDvsnNm = "BGT_DVSN_NM";
        private String bgtMemo = "BGT_MEMO";

        private Keys() {
        }
    }
}
