/*
 * Stand-in for the bank's older message library (lib.framework), which no registry serves: the same
 * message base as JsonMessage under its older names.
 */
package lib.framework.core.comm.message;

import base.framework.core.comm.json.JsonMessage;
import org.json.JSONException;

public class TransactionMessage extends JsonMessage {
    protected Data requestData;

    protected void initRequest() {
        init();
        requestData = json;
    }

    protected void parseResponse(Object object) throws JSONException {
        parse(object);
    }
}
