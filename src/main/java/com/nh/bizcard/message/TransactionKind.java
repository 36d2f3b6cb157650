/*
 * The constructor hands the raw object to parse; with no Keys class or getters, any reading goes
 * through the inherited JsonMessage members.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * The TRAN_KIND_REC record of TransactionKindResponse. Nothing reads it yet, so it is only parsed.
 */
public class TransactionKind extends JsonMessage {
    public TransactionKind(Object object) throws JSONException {
        super.parse(object);
    }
}
