package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * 결재라인 목록(APPRLINE_REC)의 행 커서. 제목(getTitle)과 라인명(getApprlineName)은 같은 값이고,
 * getItems 와 getApprlineItems 는 같은 결재자 목록이다.
 */
public class ApprovalLine extends JsonMessage {
    private Keys keys = new Keys();

    public ApprovalLine(Object object) throws JSONException {
        super.parse(object);
    }

    public String getApprlineSeqNo() throws JSONException {
        return getString(keys.apprlineSeqNo);
    }

    public String getTitle() throws JSONException {
        return getString(keys.apprlineNm);
    }

    public String getApprlineName() throws JSONException {
        return getString(keys.apprlineNm);
    }

    public ApprovalLineItems getItems() throws JSONException {
        return new ApprovalLineItems(getRecord(keys.apprUserRec));
    }

    public ApprovalLineItems getApprlineItems() throws JSONException {
        return getItems();
    }

    private class Keys {
        private String apprlineSeqNo = "APPRLINE_SEQ_NO";
        private String apprlineNm = "APPRLINE_NM";
        private String apprUserRec = "APPR_USER_REC";

        private Keys() {
        }
    }
}
