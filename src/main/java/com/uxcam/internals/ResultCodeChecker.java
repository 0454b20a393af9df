/*
 * Decides whether a JSON response's resultCode counts as success. Codes 2, 3, 7 to 11, 13 and 15
 * succeed, and 6 succeeds only when flag is false. Anything else fails, including a missing or
 * unreadable code, which is read as 1.
 */
package com.uxcam.internals;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCodeChecker {

    public static final boolean isSuccessResult(JSONObject response, boolean flag) {
        int resultCode;
        try {
            resultCode = response.getInt("resultCode");
        } catch (JSONException e) {
            resultCode = 1;
        }
        if (!(resultCode == 2 || resultCode == 3 || resultCode == 13 || resultCode == 15)) {
            switch (resultCode) {
                case 6:
                    return !flag;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }
}
