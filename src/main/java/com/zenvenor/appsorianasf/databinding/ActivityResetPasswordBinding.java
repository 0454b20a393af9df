/*
 * Binds the view tree inflated from R.layout.activity_reset_password, whose root is a
 * ConstraintLayout, and exposes nine of its descendant views as final fields. inflate delegates to
 * bind, which checks each id in a fixed order. It either constructs the object with all nine views
 * or throws, naming the first id not found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout; bind casts the root to this type, so this binding only accepts trees
     * with such a root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCrearContrasenaNueva;

    /**
     * Both password fields are typed TextInputEditText; a view of another class under these ids
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final TextInputEditText editConfirm;

    @NonNull
    public final TextInputEditText editPass;

    @NonNull
    public final TextInputLayout etConfirmPasswordLayout;

    @NonNull
    public final TextInputLayout etPasswordLayout;

    @NonNull
    public final LinearLayout layoutInclude;

    @NonNull
    public final TextView messageCreateNewPassword;

    @NonNull
    public final TextView textSendedEmail;

    @NonNull
    public final TextView tvCorreoCliente;

    /**
     * Called only from bind, after all nine views were found, so no argument is null.
     */
    private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCrearContrasenaNueva, @NonNull TextInputEditText editConfirm,
            @NonNull TextInputEditText editPass, @NonNull TextInputLayout etConfirmPasswordLayout,
            @NonNull TextInputLayout etPasswordLayout, @NonNull LinearLayout layoutInclude,
            @NonNull TextView messageCreateNewPassword, @NonNull TextView textSendedEmail,
            @NonNull TextView tvCorreoCliente) {
        this.rootView = rootView;
        this.btnCrearContrasenaNueva = btnCrearContrasenaNueva;
        this.editConfirm = editConfirm;
        this.editPass = editPass;
        this.etConfirmPasswordLayout = etConfirmPasswordLayout;
        this.etPasswordLayout = etPasswordLayout;
        this.layoutInclude = layoutInclude;
        this.messageCreateNewPassword = messageCreateNewPassword;
        this.textSendedEmail = textSendedEmail;
        this.tvCorreoCliente = tvCorreoCliente;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not parent, is returned and handed to
        // bind; parent only supplies layout params.
        View rootView = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
        // After a failed lookup this still holds that lookup's id, which the error message uses.
        int id;
        missingId: {
            // Lookups follow this order. If editPass and tvCorreoCliente are both missing, the
            // block is left at editPass and only that id is reported.
            id = R.id.btnCrearContrasenaNueva;
            Button btnCrearContrasenaNueva = ViewBindings.findChildViewById(rootView, id);
            if (btnCrearContrasenaNueva == null) {
                break missingId;
            }

            id = R.id.editConfirm;
            TextInputEditText editConfirm = ViewBindings.findChildViewById(rootView, id);
            if (editConfirm == null) {
                break missingId;
            }

            id = R.id.editPass;
            TextInputEditText editPass = ViewBindings.findChildViewById(rootView, id);
            if (editPass == null) {
                break missingId;
            }

            id = R.id.etConfirmPasswordLayout;
            TextInputLayout etConfirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPasswordLayout == null) {
                break missingId;
            }

            id = R.id.etPasswordLayout;
            TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordLayout == null) {
                break missingId;
            }

            id = R.id.layoutInclude;
            LinearLayout layoutInclude = ViewBindings.findChildViewById(rootView, id);
            if (layoutInclude == null) {
                break missingId;
            }

            id = R.id.message_create_new_password;
            TextView messageCreateNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (messageCreateNewPassword == null) {
                break missingId;
            }

            id = R.id.text_sended_email;
            TextView textSendedEmail = ViewBindings.findChildViewById(rootView, id);
            if (textSendedEmail == null) {
                break missingId;
            }

            id = R.id.tvCorreoCliente;
            TextView tvCorreoCliente = ViewBindings.findChildViewById(rootView, id);
            if (tvCorreoCliente == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityResetPasswordBinding((ConstraintLayout) rootView,
                    btnCrearContrasenaNueva, editConfirm, editPass, etConfirmPasswordLayout,
                    etPasswordLayout, layoutInclude, messageCreateNewPassword, textSendedEmail,
                    tvCorreoCliente);
        }
        // Turns the failing id into a readable resource name, such as
        // com.zenvenor.appsorianasf:id/editPass, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
