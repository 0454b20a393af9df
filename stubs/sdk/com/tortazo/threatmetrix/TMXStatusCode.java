// Stand-in for the device-profiling SDK's TMXStatusCode: the outcome of a profiling session.
package com.tortazo.threatmetrix;

public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet,
    TMX_Connection_Error,
    TMX_Internal_Error,
    TMX_Interrupted_Error,
    TMX_Invalid_Context,
    TMX_Invalid_Org_ID
}
