/*
 * Loads up to three session IDs saved as a JSON array string under the last_session_id preference.
 * They are kept in a fixed three-slot array whose slots default to the empty string, and toString
 * formats them for debugging.
 */
package com.uxcam.internals;

import android.content.SharedPreferences;

import java.util.Arrays;

import org.json.JSONArray;

public final class SessionIdStore {

    public static SessionIdStore instance;
    public final SharedPreferences preferences;
    public final String[] sessionIds;

    public SessionIdStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        this.sessionIds = new String[3];
        Arrays.fill(this.sessionIds, "");
        String storedIds = sharedPreferences.getString("last_session_id", null);
        if (storedIds != null) {
            try {
                JSONArray jsonArray = new JSONArray(storedIds);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A stored array longer than three throws at index 3; the catch keeps the IDs
                    // already copied, and any unread slots stay empty.
                    this.sessionIds[i] = jsonArray.getString(i);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                exception.getMessage();
            }
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.sessionIds.length; i++) {
            sb.append("index:");
            sb.append(i);
            sb.append(" => ");
            sb.append(this.sessionIds[i]);
            sb.append(" ; ");
        }
        // With one ID "a" stored, the result is SManager{ index:0 => a ; index:1 =>  ; index:2 =>
        // ;  }.
        return "SManager{ " + sb.toString() + " }";
    }
}
