/*
 * Parses a response into the inherited JsonMessage state and adds no keys or accessors of its own.
 */
package com.nh.bizcard.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class EmptyResponse extends JsonMessage {
    public EmptyResponse(Object object) throws JSONException {
        super.parse(object);
    }
}
