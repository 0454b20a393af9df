/*
 * Horizontal row of emoji buttons, one for each Reaction constant, all built when the view is
 * created. Setting identity or reactions marks again which buttons are selected. A tap toggles
 * this user's identity in that reaction's entry and stores the new map through the reactions
 * setter, and only then calls onChangeListener. The selection therefore updates even if the
 * listener does nothing.
 */
package com.zenvenor.appsorianasf.feature_twilio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Reaction
import com.zenvenor.appsorianasf.feature_twilio.data.models.Reactions

/**
 * A row with one button per reaction; the ones this user gave are selected. Tapping one gives or
 * takes back this user's reaction and hands the message's new reactions to onChangeListener.
 */
class EditReactionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** This user's identity in the chat. */
    var identity: String = ""
        set(value) {
            field = value
            showSelection()
        }

    var reactions: Reactions = emptyMap()
        set(value) {
            field = value
            showSelection()
        }

    var onChangeListener: (Reactions) -> Unit = {}

    private val buttons = Reaction.values().associateWith { reaction ->
        TextView(context).apply {
            text = reaction.emoji
            textSize = 24f
            gravity = Gravity.CENTER
            contentDescription = reaction.value
            setOnClickListener { toggle(reaction) }
            // Width 0 with weight 1 gives every button an equal share of the row.
            this@EditReactionsView.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    init {
        orientation = HORIZONTAL
    }

    private fun toggle(reaction: Reaction) {
        val identities = reactions[reaction.value].orEmpty()
        // Removes this user if they are present and adds them otherwise; an entry left empty stays
        // in the map under its value.
        val changed = if (identity in identities) identities - identity else identities + identity
        reactions = reactions + (reaction.value to changed)
        onChangeListener(reactions)
    }

    private fun showSelection() = buttons.forEach { (reaction, button) ->
        val selected = identity in reactions[reaction.value].orEmpty()
        button.isSelected = selected
        // Selected buttons are fully opaque and the others are half transparent.
        button.alpha = if (selected) 1f else 0.5f
    }
}
