/*
 * Parses one notification object in the constructor; every getter reads one Keys name through
 * getString and returns the string unchanged. NotificationListResponse.getCursor creates it from
 * the REC entry of the notification list answer.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Row cursor reading one notification at a time. The keys are the names NotificationListFragment
 * checks in the raw row.
 */
public class ResponseCursor extends JsonMessage {
    private Keys keys = new Keys();

    public ResponseCursor(Object object) throws JSONException {
        super.parse(object);
    }

    public String getUserNo() throws JSONException {
        return getString(keys.cdUserNo);
    }

    public String getSendDateTime() throws JSONException {
        return getString(keys.sendDtm);
    }

    /**
     * NOTI_SEQ is read as a string, so any numeric ordering of notifications needs a parse by the
     * caller.
     */
    public String getNoticeSeq() throws JSONException {
        return getString(keys.notiSeq);
    }

    public String getOrgName() throws JSONException {
        return getString(keys.notiOrgNm);
    }

    /**
     * NOTI_ORG_IMG, IMG_URL and TARGET_PAGE_URL come back as plain strings; nothing here checks or
     * loads them.
     */
    public String getOrgImage() throws JSONException {
        return getString(keys.notiOrgImg);
    }

    public String getTitle() throws JSONException {
        return getString(keys.titleNm);
    }

    /**
     * INQ_DTM and SEND_DTM are separate fields, read as given with no date parsing.
     */
    public String getInquiryDateTime() throws JSONException {
        return getString(keys.inqDtm);
    }

    public String getImageUrl() throws JSONException {
        return getString(keys.imgUrl);
    }

    public String getTargetPageUrl() throws JSONException {
        return getString(keys.targetPageUrl);
    }

    /**
     * NOTI_GB comes back as the server sends it, and callers branch on its string value.
     */
    public String getNoticeType() throws JSONException {
        return getString(keys.notiGb);
    }

    private class Keys {
        private String cdUserNo = "CD_USER_NO";
        private String sendDtm = "SEND_DTM";
        private String notiSeq = "NOTI_SEQ";
        private String notiOrgNm = "NOTI_ORG_NM";
        private String notiOrgImg = "NOTI_ORG_IMG";
        private String titleNm = "TITLE_NM";
        private String inqDtm = "INQ_DTM";
        private String imgUrl = "IMG_URL";
        private String targetPageUrl = "TARGET_PAGE_URL";
        private String notiGb = "NOTI_GB";

        private Keys() {
        }
    }
}
