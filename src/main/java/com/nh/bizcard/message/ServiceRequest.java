/*
 * Builds the login body: the constructor calls init, then each setter puts its string into json
 * under one Keys name. The password and certificate setters do no encoding of their own, so the
 * value must already be in its final form.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * Login (MYCD_MBL_P007) request. The caller encrypts the password before handing it over.
 */
public class ServiceRequest extends JsonMessage {
    private Keys keys = new Keys();

    public ServiceRequest() {
        super.init();
    }

    public void setUserId(String string) {
        json.put(this.keys.userId, string);
    }

    public void setLoginType(String string) {
        json.put(this.keys.loginGb, string);
    }

    public void setDeviceType(String string) {
        json.put(this.keys.deviceGb, string);
    }

    public void setPassword(String string) {
        json.put(this.keys.userPw, string);
    }

    /**
     * USER_PW and CERT_PW are separate keys, and setting one leaves the other as it was.
     */
    public void setCertData(String string) {
        json.put(this.keys.certData, string);
    }

    public void setCertPassword(String string) {
        json.put(this.keys.certPw, string);
    }

    private class Keys {
        private String userId = "USER_ID";
        private String loginGb = "LOGIN_GB";
        private String deviceGb = "DEVICE_GB";
        private String userPw = "USER_PW";
        private String certData = "CERT_DATA";
        private String certPw = "CERT_PW";

        private Keys() {
        }
    }
}
