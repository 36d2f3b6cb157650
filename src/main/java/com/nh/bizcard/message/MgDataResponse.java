/*
 * Reads a service gate response by fixed key strings held in a per-instance Keys object. The flag
 * getters compare against "Y" and return booleans. The other getters return the stored strings,
 * including URLs, identifiers and versions. getMenuInfo wraps MENU_INFO in a RecordSet.
 */
package com.nh.bizcard.message;

import base.data.api.comm.record.RecordSet;
import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * Service gate (MG_DATA) response. Reads service availability, the notice, the version and the
 * addresses later screens use. Y/N values are true only for "Y".
 */
public class MgDataResponse extends JsonMessage {
    private Keys keys = new Keys();

    public MgDataResponse(Object object) throws JSONException {
        super.parse(object);
    }

    /**
     * The literal "Y" is the object that calls equals, so a null from getString gives false rather
     * than a NullPointerException. A lowercase "y" also gives false. The same holds for every
     * boolean getter here.
     */
    public boolean isAvailable() throws JSONException {
        return "Y".equals(getString(keys.availYn));
    }

    public String getNoticeMessage() throws JSONException {
        return getString(keys.notiMsg);
    }

    public boolean isNoticeEnabled() throws JSONException {
        return "Y".equals(getString(keys.notiYn));
    }

    public boolean isFinishOnNotice() throws JSONException {
        return "Y".equals(getString(keys.notiExitYn));
    }

    /**
     * Builds a new RecordSet from MENU_INFO on every call.
     */
    public RecordSet getMenuInfo() throws JSONException {
        return new RecordSet(getRecord(keys.menuInfo));
    }

    public String getBizUrl() throws JSONException {
        return getString(keys.bizUrl);
    }

    public String getStartUrl() throws JSONException {
        return getString(keys.startUrl);
    }

    /**
     * Reads CHANNEL_ID, and getPortalId reads PORTAL_ID. LoginResponse reads CHNL_ID and PTL_ID
     * under getters with the same names, so the two sources use separate keys.
     */
    public String getChannelId() throws JSONException {
        return getString(keys.channelId);
    }

    public String getPortalId() throws JSONException {
        return getString(keys.portalId);
    }

    public String getAlimUrl() throws JSONException {
        return getString(keys.alimUrl);
    }

    public String getMemberUrl() throws JSONException {
        return getString(keys.memberUrl);
    }

    public String getMemberUrl2() throws JSONException {
        return getString(keys.memberUrl2);
    }

    public String getLoginForgetIdUrl() throws JSONException {
        return getString(keys.loginForgetId);
    }

    public String getLoginForgetPwUrl() throws JSONException {
        return getString(keys.loginForgetPw);
    }

    public String getCloudUri() throws JSONException {
        return getString(keys.cloudUri);
    }

    public String getCloudKey() throws JSONException {
        return getString(keys.cloudKey);
    }

    public String getQnaUrl() throws JSONException {
        return getString(keys.qnaUrl);
    }

    /**
     * Unlike the other Y/N keys, POPUP_YN is returned as the raw string, so the caller does its
     * own comparison.
     */
    public String getPopupYn() throws JSONException {
        return getString(keys.popupYn);
    }

    /**
     * Versions are returned unparsed, and any comparison between getLatestVersion and
     * getMinimumVersion is left to the caller. A plain string comparison can order them
     * differently from numbers; for example, "10" sorts before "9".
     */
    public String getLatestVersion() throws JSONException {
        return getString(keys.lastVer);
    }

    public String getMinimumVersion() throws JSONException {
        return getString(keys.minVer);
    }

    public boolean isForceUpdate() throws JSONException {
        return "Y".equals(getString(keys.forceUpdateYn));
    }

    public String getUpdateUrl() throws JSONException {
        return getString(keys.updateUrl);
    }

    public String getUpdateMessage() throws JSONException {
        return getString(keys.updateMsg);
    }

    private class Keys {
        private String availYn = "AVAIL_YN";
        private String notiMsg = "NOTI_MSG";
        private String notiYn = "NOTI_YN";
        private String notiExitYn = "NOTI_EXIT_YN";
        private String menuInfo = "MENU_INFO";
        private String bizUrl = "BIZ_URL";
        private String startUrl = "START_URL";
        private String channelId = "CHANNEL_ID";
        private String portalId = "PORTAL_ID";
        private String alimUrl = "ALIM_URL";
        private String memberUrl = "MEMBER_URL";
        private String memberUrl2 = "MEMBER_URL2";
        private String loginForgetId = "LOGIN_FORGET_ID";
        private String loginForgetPw = "LOGIN_FORGET_PW";
        /**
         * The lookup uses the literal CLOUDE_URI, and the field below uses CLOUDE_KEY. Renaming a
         * field changes nothing that is read, but editing the string does.
         */
        private String cloudUri = "CLOUDE_URI";
        private String cloudKey = "CLOUDE_KEY";
        private String qnaUrl = "QNA_URL";
        private String popupYn = "POPUP_YN";
        private String lastVer = "LAST_VER";
        private String minVer = "MIN_VER";
        private String forceUpdateYn = "FORCE_UPDATE_YN";
        private String updateUrl = "UPDATE_URL";
        private String updateMsg = "UPDATE_MSG";

        private Keys() {
        }
    }
}
