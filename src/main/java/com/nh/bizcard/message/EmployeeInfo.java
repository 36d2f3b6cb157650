/*
 * Read-only view of an employee record. The constructor parses the input, and each getter returns
 * the string under BP_EMPL_NO, BP_EMPL_NM, CLPH_NO or BP_DVSN_NM. No nested records are read.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class EmployeeInfo extends JsonMessage {
    private Keys keys = new Keys();

    public EmployeeInfo(Object object) throws JSONException {
        super.parse(object);
    }

    public String getBpDvsnNm() throws JSONException {
        return getString(keys.bpDvsnNm);
    }

    public String getBpEmplNm() throws JSONException {
        return getString(keys.bpEmplNm);
    }

    public String getBpEmplNo() throws JSONException {
        return getString(keys.bpEmplNo);
    }

    public String getClphNo() throws JSONException {
        return getString(keys.clphNo);
    }

    private class Keys {
        private String bpEmplNo = "BP_EMPL_NO";
        private String bpEmplNm = "BP_EMPL_NM";
        private String clphNo = "CLPH_NO";
        private String bpDvsnNm = "BP_DVSN_NM";

        private Keys() {
        }
    }
}
