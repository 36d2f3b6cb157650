package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * TransactionItem 의 MGMT4_REC 레코드. 읽는 쪽이 아직 없어 parse 만 한다.
 */
public class Management4Item extends JsonMessage {
    public Management4Item(Object object) throws JSONException {
        super.parse(object);
    }
}
