package com.zenvenor.appsorianasf.feature_twilio.common.enums

/** Kept in the cache by ordinal (message_table.mediaDownloadState). */
enum class DownloadState { NOT_STARTED, DOWNLOADING, COMPLETED, ERROR }
