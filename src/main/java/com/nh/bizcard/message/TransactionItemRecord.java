/*
 * Only a constructor exists: it passes the raw object to parse and adds no keys or getters of its
 * own.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * The TRAN_ITEM_REC record of TransactionItem. Nothing reads it yet, so it is only parsed.
 */
public class TransactionItemRecord extends JsonMessage {
    public TransactionItemRecord(Object object) throws JSONException {
        super.parse(object);
    }
}
