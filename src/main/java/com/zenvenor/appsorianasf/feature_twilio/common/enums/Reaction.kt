package com.zenvenor.appsorianasf.feature_twilio.common.enums

/**
 * The reactions a message can get. A message keeps them in its attributes as
 * {"reactions": {"<value>": ["<identity>", ...]}}.
 */
enum class Reaction(val value: String, val emoji: String) {
    HEART("heart", "\u2764\uFE0F"),
    LAUGH("laugh", "\uD83D\uDE02"),
    SAD("sad", "\uD83D\uDE22"),
    POUTING("pouting", "\uD83D\uDE21"),
    THUMBS_UP("thumbs_up", "\uD83D\uDC4D"),
    THUMBS_DOWN("thumbs_down", "\uD83D\uDC4E");

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
    }
}
