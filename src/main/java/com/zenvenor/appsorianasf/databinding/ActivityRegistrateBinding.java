/*
 * Wraps the view tree inflated from R.layout.activity_registrate and gives typed, final access to
 * 24 of its descendant views plus the root RelativeLayout. Both inflate overloads lead into bind,
 * which looks each id up once, in a fixed order, and passes every view it finds to the private
 * constructor. If any id is missing from the tree, bind stops at the first absent one and throws
 * instead of returning a partly filled object. As a result, every public field of an existing
 * instance is non-null.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityRegistrateBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(); it is the same View object that bind
     * received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each view field below is set exactly once in the constructor, and because bind rejects null
     * lookups it is never null. The declared type of each field must match the class of the view
     * in the layout, since bind assigns the looked-up view to a local of this type.
     */
    @NonNull
    public final Button btnValidarCodigo;

    @NonNull
    public final LinearLayout cardInfo;

    @NonNull
    public final LinearLayout cardPassword;

    @NonNull
    public final CheckBox checkBoxTerminos;

    @NonNull
    public final EditText editAM;

    @NonNull
    public final EditText editAP;

    /**
     * Declared as TextInputEditText, not EditText like most other text fields here. If the layout
     * holds a plain EditText under this id, bind fails with a ClassCastException rather than the
     * missing-id error.
     */
    @NonNull
    public final TextInputEditText editConfirm;

    @NonNull
    public final EditText editMail;

    @NonNull
    public final EditText editNombre;

    /**
     * Also typed TextInputEditText, so it carries the same ClassCastException risk in bind as
     * editConfirm.
     */
    @NonNull
    public final TextInputEditText editPass;

    @NonNull
    public final EditText editPostalCode;

    @NonNull
    public final EditText editTel;

    @NonNull
    public final TextView errorEmailText;

    @NonNull
    public final TextInputLayout etConfirmPasswordLayout;

    @NonNull
    public final TextInputLayout etPasswordLayout;

    @NonNull
    public final TextView lblInfo;

    @NonNull
    public final TextView lblTerminos;

    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final TextInputLayout textInputCP;

    @NonNull
    public final TextInputLayout textInputEditAM;

    @NonNull
    public final TextInputLayout textInputEditAP;

    @NonNull
    public final TextInputLayout textInputEditMail;

    @NonNull
    public final TextInputLayout textInputEditNombre;

    @NonNull
    public final TextInputLayout txtEditInputCodigo;

    private ActivityRegistrateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnValidarCodigo,
            @NonNull LinearLayout cardInfo, @NonNull LinearLayout cardPassword,
            @NonNull CheckBox checkBoxTerminos, @NonNull EditText editAM, @NonNull EditText editAP,
            @NonNull TextInputEditText editConfirm, @NonNull EditText editMail,
            @NonNull EditText editNombre, @NonNull TextInputEditText editPass,
            @NonNull EditText editPostalCode, @NonNull EditText editTel, @NonNull TextView errorEmailText,
            @NonNull TextInputLayout etConfirmPasswordLayout, @NonNull TextInputLayout etPasswordLayout,
            @NonNull TextView lblInfo, @NonNull TextView lblTerminos, @NonNull NestedScrollView scrollview,
            @NonNull TextInputLayout textInputCP, @NonNull TextInputLayout textInputEditAM,
            @NonNull TextInputLayout textInputEditAP, @NonNull TextInputLayout textInputEditMail,
            @NonNull TextInputLayout textInputEditNombre, @NonNull TextInputLayout txtEditInputCodigo) {
        this.rootView = rootView;
        this.btnValidarCodigo = btnValidarCodigo;
        this.cardInfo = cardInfo;
        this.cardPassword = cardPassword;
        this.checkBoxTerminos = checkBoxTerminos;
        this.editAM = editAM;
        this.editAP = editAP;
        this.editConfirm = editConfirm;
        this.editMail = editMail;
        this.editNombre = editNombre;
        this.editPass = editPass;
        this.editPostalCode = editPostalCode;
        this.editTel = editTel;
        this.errorEmailText = errorEmailText;
        this.etConfirmPasswordLayout = etConfirmPasswordLayout;
        this.etPasswordLayout = etPasswordLayout;
        this.lblInfo = lblInfo;
        this.lblTerminos = lblTerminos;
        this.scrollview = scrollview;
        this.textInputCP = textInputCP;
        this.textInputEditAM = textInputEditAM;
        this.textInputEditAP = textInputEditAP;
        this.textInputEditMail = textInputEditMail;
        this.textInputEditNombre = textInputEditNombre;
        this.txtEditInputCodigo = txtEditInputCodigo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root stored at construction, which is the object passed to bind, not a fresh
        // inflation.
        return rootView;
    }

    /**
     * No-parent form: the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityRegistrateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step; attachToParent only decides whether the root is added to
     * parent afterwards.
     */
    @NonNull
    public static ActivityRegistrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so the root's layout params suit that container, but always with
        // attachToRoot false. That way the inflater returns the layout's own root rather than
        // parent, which keeps the cast in bind valid.
        View rootView = inflater.inflate(R.layout.activity_registrate, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the one-argument overload
            // passes false, so it never reaches this line with null.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout and it
     * contains all 24 ids; views with other ids are ignored.
     */
    @NonNull
    public static ActivityRegistrateBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // not found, which the error message relies on.
        int id;
        // Labeled block used as a forward jump: any failed lookup breaks out to the throw, and the
        // only normal exit is the return at its end.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first in
            // the sequence is reported. Example: if cardInfo and editTel are both absent, id is
            // R.id.cardInfo when the block is left, and the message names cardInfo.
            id = R.id.btnValidarCodigo;
            Button btnValidarCodigo = ViewBindings.findChildViewById(rootView, id);
            if (btnValidarCodigo == null) {
                break missingId;
            }

            id = R.id.cardInfo;
            LinearLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }

            id = R.id.cardPassword;
            LinearLayout cardPassword = ViewBindings.findChildViewById(rootView, id);
            if (cardPassword == null) {
                break missingId;
            }

            id = R.id.checkBoxTerminos;
            CheckBox checkBoxTerminos = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTerminos == null) {
                break missingId;
            }

            id = R.id.editAM;
            EditText editAM = ViewBindings.findChildViewById(rootView, id);
            if (editAM == null) {
                break missingId;
            }

            id = R.id.editAP;
            EditText editAP = ViewBindings.findChildViewById(rootView, id);
            if (editAP == null) {
                break missingId;
            }

            id = R.id.editConfirm;
            TextInputEditText editConfirm = ViewBindings.findChildViewById(rootView, id);
            if (editConfirm == null) {
                break missingId;
            }

            id = R.id.editMail;
            EditText editMail = ViewBindings.findChildViewById(rootView, id);
            if (editMail == null) {
                break missingId;
            }

            id = R.id.editNombre;
            EditText editNombre = ViewBindings.findChildViewById(rootView, id);
            if (editNombre == null) {
                break missingId;
            }

            id = R.id.editPass;
            TextInputEditText editPass = ViewBindings.findChildViewById(rootView, id);
            if (editPass == null) {
                break missingId;
            }

            id = R.id.editPostalCode;
            EditText editPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (editPostalCode == null) {
                break missingId;
            }

            id = R.id.editTel;
            EditText editTel = ViewBindings.findChildViewById(rootView, id);
            if (editTel == null) {
                break missingId;
            }

            id = R.id.errorEmailText;
            TextView errorEmailText = ViewBindings.findChildViewById(rootView, id);
            if (errorEmailText == null) {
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

            id = R.id.lblInfo;
            TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
            if (lblInfo == null) {
                break missingId;
            }

            id = R.id.lblTerminos;
            TextView lblTerminos = ViewBindings.findChildViewById(rootView, id);
            if (lblTerminos == null) {
                break missingId;
            }

            id = R.id.scrollview;
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.textInputCP;
            TextInputLayout textInputCP = ViewBindings.findChildViewById(rootView, id);
            if (textInputCP == null) {
                break missingId;
            }

            id = R.id.textInputEditAM;
            TextInputLayout textInputEditAM = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditAM == null) {
                break missingId;
            }

            id = R.id.textInputEditAP;
            TextInputLayout textInputEditAP = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditAP == null) {
                break missingId;
            }

            id = R.id.textInputEditMail;
            TextInputLayout textInputEditMail = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditMail == null) {
                break missingId;
            }

            id = R.id.textInputEditNombre;
            TextInputLayout textInputEditNombre = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditNombre == null) {
                break missingId;
            }

            id = R.id.txtEditInputCodigo;
            TextInputLayout txtEditInputCodigo = ViewBindings.findChildViewById(rootView, id);
            if (txtEditInputCodigo == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded. The cast throws ClassCastException, not
            // the NullPointerException below, if the root of the tree is not a RelativeLayout.
            return new ActivityRegistrateBinding((RelativeLayout) rootView, btnValidarCodigo, cardInfo,
                    cardPassword, checkBoxTerminos, editAM, editAP, editConfirm, editMail, editNombre, editPass, editPostalCode, editTel, errorEmailText, etConfirmPasswordLayout, etPasswordLayout, lblInfo, lblTerminos, scrollview, textInputCP, textInputEditAM, textInputEditAP, textInputEditMail, textInputEditNombre, txtEditInputCodigo);
        }
        // Turns the numeric id into its resource name, e.g. com.zenvenor.appsorianasf:id/editTel,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout variant lacking one of these ids therefore fails here, at bind time, rather
        // than later when a field is read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
