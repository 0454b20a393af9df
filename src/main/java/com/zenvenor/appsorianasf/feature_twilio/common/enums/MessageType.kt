package com.zenvenor.appsorianasf.feature_twilio.common.enums

/** Kept in the cache by ordinal (message_table.type). */
enum class MessageType { TEXT, MEDIA }
