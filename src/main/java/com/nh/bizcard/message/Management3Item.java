package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * TransactionItem 의 MGMT3_REC 레코드. 읽는 쪽이 아직 없어 parse 만 한다.
 */
public class Management3Item extends JsonMessage {
    public Management3Item(Object object) throws JSONException {
        super.parse(object);
    }
}
