/*
 * Stand-in for the bank's record library (base.data), which no registry serves: a nested response
 * record that can be kept as text.
 */
package base.data.api.comm.record;

import org.json.JSONArray;

public class RecordSet {
    private final Object data;

    public RecordSet(Object data) {
        this.data = data == null ? new JSONArray() : data;
    }

    public String serialize() {
        return data.toString();
    }
}
