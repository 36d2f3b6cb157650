/*
 * Holds one parsed record with no keys or getters of its own; the constructor only forwards its
 * argument to the inherited parse.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

/**
 * The MGMT2_REC record of TransactionItem. Nothing reads it yet, so it is only parsed.
 */
public class Management2Item extends JsonMessage {
    public Management2Item(Object object) throws JSONException {
        super.parse(object);
    }
}
