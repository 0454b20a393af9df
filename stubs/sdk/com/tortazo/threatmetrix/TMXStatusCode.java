// Stand-in for the device-profiling SDK's status codes (not served here).
package com.tortazo.threatmetrix;

public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet,
    TMX_Invalid_Org_ID,
    TMX_Internal_Error
}
