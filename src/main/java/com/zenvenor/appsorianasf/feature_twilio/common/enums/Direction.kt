package com.zenvenor.appsorianasf.feature_twilio.common.enums

/** Whether this user wrote the message; kept in the cache by ordinal (message_table.direction). */
enum class Direction { INCOMING, OUTGOING }
