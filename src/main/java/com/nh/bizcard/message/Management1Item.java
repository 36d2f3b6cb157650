/*
 * Holds one parsed record with no keys or getters of its own; the constructor only forwards its
 * argument to the inherited parse.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * The MGMT1_REC record of TransactionItem. Nothing reads it yet, so it is only parsed.
 */
public class Management1Item extends JsonMessage {
    public Management1Item(Object object) throws JSONException {
        super.parse(object);
    }
}
