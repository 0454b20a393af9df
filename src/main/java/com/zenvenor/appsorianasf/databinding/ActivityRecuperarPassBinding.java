/*
 * Binds the activity_recuperar_pass layout, rooted in a ConstraintLayout, to a button, a
 * TextInputEditText, a TextInputLayout and a TextView. inflate creates the view tree and forwards
 * it to bind. bind resolves four ids in order and either returns the holder or throws, naming the
 * first id not found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityRecuperarPassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEnviarCodigo;

    /**
     * The view under R.id.editEmail must be a TextInputEditText or a subclass. A plain EditText
     * there makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final TextInputEditText editEmail;

    /**
     * Despite the EditCodigo in its name, this field is typed TextInputLayout, the wrapper, not an
     * edit text itself.
     */
    @NonNull
    public final TextInputLayout textInputEditCodigo;

    @NonNull
    public final TextView textRecoveryPassword;

    /**
     * Private, so only bind creates instances, after all four views are confirmed non-null.
     */
    private ActivityRecuperarPassBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnEnviarCodigo, @NonNull TextInputEditText editEmail,
            @NonNull TextInputLayout textInputEditCodigo,
            @NonNull TextView textRecoveryPassword) {
        this.rootView = rootView;
        this.btnEnviarCodigo = btnEnviarCodigo;
        this.editEmail = editEmail;
        this.textInputEditCodigo = textInputEditCodigo;
        this.textRecoveryPassword = textRecoveryPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecuperarPassBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecuperarPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the new root rather than the parent. The parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_recuperar_pass, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecuperarPassBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. A failed lookup breaks out with id holding the id that was not found.
        missingId: {
            id = R.id.btnEnviarCodigo;
            Button btnEnviarCodigo = ViewBindings.findChildViewById(rootView, id);
            if (btnEnviarCodigo == null) {
                break missingId;
            }

            id = R.id.editEmail;
            TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.textInputEditCodigo;
            TextInputLayout textInputEditCodigo = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditCodigo == null) {
                break missingId;
            }

            id = R.id.textRecoveryPassword;
            TextView textRecoveryPassword = ViewBindings.findChildViewById(rootView, id);
            if (textRecoveryPassword == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new ActivityRecuperarPassBinding((ConstraintLayout) rootView, btnEnviarCodigo,
                    editEmail, textInputEditCodigo, textRecoveryPassword);
        }
        // For example, if btnEnviarCodigo and editEmail are found but textInputEditCodigo is not,
        // the message names textInputEditCodigo and textRecoveryPassword is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
