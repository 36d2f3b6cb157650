/*
 * Parses a response into the inherited JsonMessage state and declares no keys or accessors;
 * EmptyResponse is built the same way.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class PlainResponse extends JsonMessage {
    public PlainResponse(Object object) throws JSONException {
        super.parse(object);
    }
}
