package com.zenvenor.appsorianasf.feature_twilio.common.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zenvenor.appsorianasf.feature_twilio.common.enums.ConversationsError

val Fragment.applicationContext: Context
    get() = requireContext().applicationContext

/** The same as Fragment.applicationContext, for callers that name the getter. */
@JvmName("applicationContextOf")
fun getApplicationContext(fragment: Fragment): Context = fragment.applicationContext

fun Context.getErrorMessage(error: ConversationsError): String = error.message

fun Context.showToast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** Runs the action when the keyboard's send (or done) key is pressed. */
fun EditText.onSubmit(action: () -> Unit) = setOnEditorActionListener { _, actionId, _ ->
    val submitted = actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
    if (submitted) action()
    submitted
}

fun View.showSnackbar(@StringRes message: Int, @IdRes anchorId: Int) = showSnackbar(context.getString(message), anchorId)

/** A short snackbar shown above the view with the given id (a descendant of the snackbar's parent). */
fun View.showSnackbar(message: String, @IdRes anchorId: Int) =
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).setAnchorView(anchorId).show()
