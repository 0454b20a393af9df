package com.zenvenor.appsorianasf.feature_twilio.common.enums

/** Kept in the cache by ordinal (message_table.sendStatus). */
enum class SendStatus { UNDEFINED, SENDING, SENT, ERROR }
