/*
 * Reads the approver fields of one approval line through fixed key strings kept in a per-instance
 * Keys object. Several getters read the same key under a second name. Only getTargetType
 * transforms its value; every other getter returns the value as stored.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Row cursor over the approvers of one approval line. The keys are the names put back into
 * APPRLINE_REC of the approval request (ApprovalRequest). getTargetType, getEmpName and getDeptName
 * are the approver type, name and department name.
 */
public class ApprovalLineItems extends JsonMessage {
    private Keys keys = new Keys();

    public ApprovalLineItems(Object object) throws JSONException {
        super.parse(object);
    }

    public String getApprOrd() throws JSONException {
        return getString(keys.apprOrd);
    }

    public String getApprlineKind() throws JSONException {
        return getString(keys.apprlineKind);
    }

    public String getApprUserGb() throws JSONException {
        return getString(keys.apprUserGb);
    }

    /** The approver kind as PaymentChangeAdapter reads it: "1" a person, "2" a department (APPR_USER_GB the other way round). */
    public String getTargetType() throws JSONException {
        // Reads APPR_USER_GB once and maps it: "1" becomes "2", "2" becomes "1", and any other
        // value, such as "3", is returned unchanged. If getString returns null, kind.equals throws
        // NullPointerException.
        String kind = getString(keys.apprUserGb);
        return kind.equals("1") ? "2" : kind.equals("2") ? "1" : kind;
    }

    public String getApprUserId() throws JSONException {
        return getString(keys.apprUserId);
    }

    public String getApprUserNm() throws JSONException {
        return getString(keys.apprUserNm);
    }

    /**
     * Reads the same APPR_USER_NM key as getApprUserNm, so both always return the same value.
     */
    public String getEmpName() throws JSONException {
        return getString(keys.apprUserNm);
    }

    public String getApprUserPosNm() throws JSONException {
        return getString(keys.apprUserPosNm);
    }

    public String getApprUserDeptCd() throws JSONException {
        return getString(keys.apprUserDeptCd);
    }

    public String getApprUserDeptNm() throws JSONException {
        return getString(keys.apprUserDeptNm);
    }

    /**
     * Shares APPR_USER_DEPT_NM with getApprUserDeptNm, so changing that key string in Keys changes
     * what both getters read.
     */
    public String getDeptName() throws JSONException {
        return getString(keys.apprUserDeptNm);
    }

    /**
     * Each field holds the literal key that is looked up, so a spelling change here changes which
     * value the matching getters return.
     */
    private class Keys {
        private String apprOrd = "APPR_ORD";
        private String apprlineKind = "APPRLINE_KIND";
        private String apprUserGb = "APPR_USER_GB";
        private String apprUserId = "APPR_USER_ID";
        private String apprUserNm = "APPR_USER_NM";
        private String apprUserPosNm = "APPR_USER_POS_NM";
        private String apprUserDeptCd = "APPR_USER_DEPT_CD";
        private String apprUserDeptNm = "APPR_USER_DEPT_NM";

        private Keys() {
        }
    }
}
