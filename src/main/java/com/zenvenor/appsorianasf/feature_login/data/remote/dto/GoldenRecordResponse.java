package com.zenvenor.appsorianasf.feature_login.data.remote.dto;

/**
 * Golden record of a customer. Its only caller passes it on without reading it.
 */
public class GoldenRecordResponse {
}
