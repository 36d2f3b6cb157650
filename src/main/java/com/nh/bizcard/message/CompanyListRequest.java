/*
 * The constructor prepares the body with init. setListType is the only writer and puts its
 * argument under LIST_GB without checking it.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;

/**
 * Card company list (MYCD_MBL_L013) request. Sends only the list type.
 */
public class CompanyListRequest extends JsonMessage {
    private Keys keys = new Keys();

    public CompanyListRequest() {
        super.init();
    }

    public void setListType(String string) {
        json.put(this.keys.listGb, string);
    }

    private class Keys {
        private String listGb = "LIST_GB";

        private Keys() {
        }
    }
}
