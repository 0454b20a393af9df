/*
 * Inflates the fragment_update_tarjeta layout, or accepts a root already inflated from it, and
 * puts each required child view into a public final field, so callers reach the buttons, text
 * fields, image and progress views without their own lookups. Both inflate overloads end in bind,
 * which is the only place views are looked up and the only caller of the private constructor. bind
 * returns an object only after every lookup has found a view; otherwise it throws, naming the
 * first id that was absent. The root must be a ScrollView, and callers can reach it through
 * getRoot and also as scrollMain.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentUpdateTarjetaBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnInfo;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnPrevious;

    @NonNull
    public final ConstraintLayout contraintTextFields;

    @NonNull
    public final EditText editNumTarjeta;

    @NonNull
    public final EditText editNumTicket;

    @NonNull
    public final ImageView imgCard;

    @NonNull
    public final LinearLayout linearEscanear;

    @NonNull
    public final LinearLayout linearProgress;

    @NonNull
    public final RelativeLayout relativeImages;

    @NonNull
    public final ScrollView scrollMain;

    @NonNull
    public final TextInputLayout textInputEditTarjeta;

    @NonNull
    public final TextInputLayout textInputEditTicket;

    @NonNull
    public final TextView txtInsertTicket;

    @NonNull
    public final TextView txtTicket;

    /**
     * Declared as a plain View, so a caller needs a cast for any widget-specific call.
     */
    @NonNull
    public final View viewProgress2;

    /**
     * Private, so every instance comes from bind, which passes only views it has already found.
     * The constructor itself just stores them.
     */
    private FragmentUpdateTarjetaBinding(@NonNull ScrollView rootView, @NonNull Button btnInfo,
            @NonNull Button btnNext, @NonNull Button btnPrevious,
            @NonNull ConstraintLayout contraintTextFields, @NonNull EditText editNumTarjeta,
            @NonNull EditText editNumTicket, @NonNull ImageView imgCard,
            @NonNull LinearLayout linearEscanear, @NonNull LinearLayout linearProgress,
            @NonNull RelativeLayout relativeImages, @NonNull ScrollView scrollMain,
            @NonNull TextInputLayout textInputEditTarjeta,
            @NonNull TextInputLayout textInputEditTicket, @NonNull TextView txtInsertTicket,
            @NonNull TextView txtTicket, @NonNull View viewProgress2) {
        this.rootView = rootView;
        this.btnInfo = btnInfo;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.contraintTextFields = contraintTextFields;
        this.editNumTarjeta = editNumTarjeta;
        this.editNumTicket = editNumTicket;
        this.imgCard = imgCard;
        this.linearEscanear = linearEscanear;
        this.linearProgress = linearProgress;
        this.relativeImages = relativeImages;
        this.scrollMain = scrollMain;
        this.textInputEditTarjeta = textInputEditTarjeta;
        this.textInputEditTicket = textInputEditTicket;
        this.txtInsertTicket = txtInsertTicket;
        this.txtTicket = txtTicket;
        this.viewProgress2 = viewProgress2;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with no parent and no attaching. The root comes back
     * detached, and with no container the inflater has nothing to build the root's layout params
     * from.
     */
    @NonNull
    public static FragmentUpdateTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, since it is dereferenced to add the
     * view. With false it may be null.
     */
    @NonNull
    public static FragmentUpdateTarjetaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a given parent still supplies
        // layout params for the root. Attaching is done by hand below, before bind runs.
        View root = inflater.inflate(R.layout.fragment_update_tarjeta, parent, false);
        if (attachToParent) {
            // The view is added before binding, so if bind then throws, the inflated tree stays
            // attached to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. The root must be a ScrollView. The scrollMain
     * cast comes after the first ten lookups, so a root of another type throws ClassCastException
     * only once those ten have passed.
     */
    @NonNull
    public static FragmentUpdateTarjetaBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was absent. For
        // example, if btnInfo and btnNext are found but btnPrevious is not, control leaves the
        // block with id equal to R.id.btnPrevious.
        missingId: {
            id = R.id.btnInfo;
            // ViewBindings.findChildViewById returns null when no view below rootView has the id.
            // The result type is inferred from the variable, so a view with this id but another
            // class throws ClassCastException here instead of taking the break.
            Button btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.contraintTextFields;
            ConstraintLayout contraintTextFields = ViewBindings.findChildViewById(rootView, id);
            if (contraintTextFields == null) {
                break missingId;
            }

            id = R.id.editNumTarjeta;
            EditText editNumTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (editNumTarjeta == null) {
                break missingId;
            }

            id = R.id.editNumTicket;
            EditText editNumTicket = ViewBindings.findChildViewById(rootView, id);
            if (editNumTicket == null) {
                break missingId;
            }

            id = R.id.imgCard;
            ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.linearEscanear;
            LinearLayout linearEscanear = ViewBindings.findChildViewById(rootView, id);
            if (linearEscanear == null) {
                break missingId;
            }

            id = R.id.linearProgress;
            LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
            if (linearProgress == null) {
                break missingId;
            }

            id = R.id.relativeImages;
            RelativeLayout relativeImages = ViewBindings.findChildViewById(rootView, id);
            if (relativeImages == null) {
                break missingId;
            }

            // This step does no lookup and leaves id unchanged. scrollMain is the root itself, so
            // it cannot fail by absence, only by the cast.
            ScrollView scrollMain = (ScrollView) rootView;

            id = R.id.textInputEditTarjeta;
            TextInputLayout textInputEditTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTarjeta == null) {
                break missingId;
            }

            id = R.id.textInputEditTicket;
            TextInputLayout textInputEditTicket = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTicket == null) {
                break missingId;
            }

            id = R.id.txtInsertTicket;
            TextView txtInsertTicket = ViewBindings.findChildViewById(rootView, id);
            if (txtInsertTicket == null) {
                break missingId;
            }

            id = R.id.txtTicket;
            TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
            if (txtTicket == null) {
                break missingId;
            }

            id = R.id.viewProgress2;
            View viewProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress2 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups found a view. rootView is passed twice, as the
            // root and as scrollMain.
            return new FragmentUpdateTarjetaBinding((ScrollView) rootView, btnInfo, btnNext,
                    btnPrevious, contraintTextFields, editNumTarjeta, editNumTicket, imgCard,
                    linearEscanear, linearProgress, relativeImages, scrollMain, textInputEditTarjeta,
                    textInputEditTicket, txtInsertTicket, txtTicket, viewProgress2);
        }
        // id still holds the failed lookup's value. It becomes the full resource name, for example
        // com.zenvenor.appsorianasf:id/btnNext.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException even though nothing was dereferenced,
        // so callers that catch by type must expect that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
