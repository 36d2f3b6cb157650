/*
 * Reads a login response by fixed keys. User and session identifiers, flags and names come back as
 * strings, and the BIZ_REC record comes back wrapped in a RecordSet. The USER_ID, USER_NM and
 * BSNN_NM values can be passed straight to the matching InquiryRequest setters, which write the
 * same keys.
 */
package com.nh.bizcard.message;

import base.data.api.comm.record.RecordSet;
import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Login (MYCD_MBL_P007) response. Reads the user values, the business site list (BIZ_REC) and the
 * verification path (CRTC_PATH).
 */
public class LoginResponse extends JsonMessage {
    private Keys keys = new Keys();

    public LoginResponse(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * Wraps BIZ_REC in a new RecordSet on every call.
     */
    public RecordSet getBizRecord() throws JSONException {
        return new RecordSet(getRecord(keys.bizRec));
    }

    public String getUserId() throws JSONException {
        return getString(keys.userId);
    }

    /**
     * Reads PTL_ID, not the PORTAL_ID key that MgDataResponse.getPortalId reads. In the same way,
     * getChannelId reads CHNL_ID rather than CHANNEL_ID.
     */
    public String getPortalId() throws JSONException {
        return getString(keys.ptlId);
    }

    public String getChannelId() throws JSONException {
        return getString(keys.chnlId);
    }

    public String getUseInttId() throws JSONException {
        return getString(keys.useInttId);
    }

    /**
     * Returns APPR_USE_YN as stored, not as a boolean.
     */
    public String getApprUseYn() throws JSONException {
        return getString(keys.apprUseYn);
    }

    public String getUserName() throws JSONException {
        return getString(keys.userNm);
    }

    public String getBusinessName() throws JSONException {
        return getString(keys.bsnnNm);
    }

    public String getCertPath() throws JSONException {
        return getString(keys.crtcPath);
    }

    private class Keys {
        private String userId = "USER_ID";
        private String ptlId = "PTL_ID";
        private String chnlId = "CHNL_ID";
        private String useInttId = "USE_INTT_ID";
        private String apprUseYn = "APPR_USE_YN";
        private String userNm = "USER_NM";
        private String bsnnNm = "BSNN_NM";
        private String crtcPath = "CRTC_PATH";
        private String bizRec = "BIZ_REC";

        private Keys() {
        }
    }
}
