/*
 * Stand-in for the bank's message library (base.framework), which no registry serves: the base of the
 * app's request and response messages, written from its callers.
 */
package base.framework.core.comm.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonMessage {
    /** Request data; its put throws no checked exception, so the setters call it bare. */
    protected Data json;
    private JSONArray rows = new JSONArray();
    private JSONObject row = new JSONObject();
    private int index;

    public static class Data extends JSONObject {
        @Override
        public JSONObject put(String name, Object value) {
            try {
                return super.put(name, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    protected void init() {
        json = new Data();
    }

    public JSONObject build() {
        return json;
    }

    public JSONObject toParams() {
        return json;
    }

    public JSONObject toJson() {
        return json;
    }

    public JSONObject getRequestData() {
        return json;
    }

    public JSONObject toRequestMap() {
        return json;
    }

    public JSONObject getParams() {
        return json;
    }

    public JSONObject toRequestData() {
        return json;
    }

    /** Reads response data: a JSONArray of rows (a response is one row), a JSONObject, or its text. */
    protected void parse(Object object) throws JSONException {
        if (object instanceof String) {
            object = ((String) object).isEmpty() ? null : new JSONTokener((String) object).nextValue();
        }
        if (object instanceof JSONArray) {
            rows = (JSONArray) object;
        } else {
            rows = new JSONArray();
            if (object instanceof JSONObject) {
                rows.put(object);
            }
        }
        moveTo(0);
    }

    /** The value under key in the current row as text, "" when absent. */
    public String getString(String key) throws JSONException {
        Object value = row.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    /** The nested record under key, handed to the wrapper class that parses it. */
    public Object getRecord(String key) throws JSONException {
        Object value = row.opt(key);
        return value == null || value == JSONObject.NULL ? new JSONArray() : value;
    }

    public Object getValue(String key) throws JSONException {
        return getRecord(key);
    }

    public boolean moveTo(int position) {
        index = position;
        JSONObject next = rows.optJSONObject(position);
        row = next == null ? new JSONObject() : next;
        return next != null;
    }

    public boolean select(int position) {
        return moveTo(position);
    }

    public boolean moveToFirst() {
        return moveTo(0);
    }

    public boolean moveNext() {
        return moveTo(index + 1);
    }

    public boolean moveToNext() {
        return moveNext();
    }

    public int getCount() {
        return rows.length();
    }

    public int size() {
        return getCount();
    }

    public int getRowCount() {
        return getCount();
    }
}
