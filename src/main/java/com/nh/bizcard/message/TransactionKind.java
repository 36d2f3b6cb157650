package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * TransactionKindResponse 의 TRAN_KIND_REC 레코드. 읽는 쪽이 아직 없어 parse 만 한다.
 */
public class TransactionKind extends JsonMessage {
    public TransactionKind(Object object) throws JSONException {
        super.parse(object);
    }
}
