/*
 * Binds the activity_preguntas_frecuentes layout, rooted in a RelativeLayout, to seven public
 * fields. One of those fields is itself a binding, PlaceholderNoInfoBinding, built from the view
 * under noInfoPreguntas. inflate produces the root and passes it to bind. bind finds each required
 * view by id in order, wraps the placeholder view, and builds the holder only if every lookup
 * succeeds. A missing id throws a NullPointerException naming it.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityPreguntasFrecuentesBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot() typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnAtrasFacturacion;

    @NonNull
    public final LinearLayout linearPreguntasFrecuentes;

    @NonNull
    public final NestedScrollView nestedScrollFactPreguntas;

    /**
     * Holds a PlaceholderNoInfoBinding rather than a View. Callers use this object for that nested
     * view instead of looking its children up again.
     */
    @NonNull
    public final PlaceholderNoInfoBinding noInfoPreguntas;

    @NonNull
    public final RecyclerView recyclerPreguntasFrecuentes;

    /**
     * Filled by its own id lookup in bind. It is kept apart from rootView, which comes from a cast
     * rather than a lookup.
     */
    @NonNull
    public final RelativeLayout relativePreguntasFrecuentes;

    @NonNull
    public final Toolbar toolbarFacturacion;

    /**
     * Private, so only bind builds an instance, and only once all lookups have succeeded.
     */
    private ActivityPreguntasFrecuentesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnAtrasFacturacion, @NonNull LinearLayout linearPreguntasFrecuentes,
            @NonNull NestedScrollView nestedScrollFactPreguntas,
            @NonNull PlaceholderNoInfoBinding noInfoPreguntas,
            @NonNull RecyclerView recyclerPreguntasFrecuentes,
            @NonNull RelativeLayout relativePreguntasFrecuentes,
            @NonNull Toolbar toolbarFacturacion) {
        this.rootView = rootView;
        this.btnAtrasFacturacion = btnAtrasFacturacion;
        this.linearPreguntasFrecuentes = linearPreguntasFrecuentes;
        this.nestedScrollFactPreguntas = nestedScrollFactPreguntas;
        this.noInfoPreguntas = noInfoPreguntas;
        this.recyclerPreguntasFrecuentes = recyclerPreguntasFrecuentes;
        this.relativePreguntasFrecuentes = relativePreguntasFrecuentes;
        this.toolbarFacturacion = toolbarFacturacion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreguntasFrecuentesBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The root is neither attached nor given
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreguntasFrecuentesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses false so that the returned view is the layout root, not the parent. The parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.activity_preguntas_frecuentes, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreguntasFrecuentesBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. Every failed lookup breaks out with id still set to the id that failed.
        missingId: {
            // The id is spelled btn_atrasFacturacion, with an underscore, while the field is
            // btnAtrasFacturacion. Renaming the layout id means changing this line too.
            id = R.id.btn_atrasFacturacion;
            ImageView btnAtrasFacturacion = ViewBindings.findChildViewById(rootView, id);
            if (btnAtrasFacturacion == null) {
                break missingId;
            }

            id = R.id.linearPreguntasFrecuentes;
            LinearLayout linearPreguntasFrecuentes = ViewBindings.findChildViewById(rootView, id);
            if (linearPreguntasFrecuentes == null) {
                break missingId;
            }

            id = R.id.nestedScrollFactPreguntas;
            NestedScrollView nestedScrollFactPreguntas = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollFactPreguntas == null) {
                break missingId;
            }

            id = R.id.noInfoPreguntas;
            // Looked up as a plain View because only its presence is checked here. Its typed form
            // comes from the bind call that follows.
            View noInfoPreguntas = ViewBindings.findChildViewById(rootView, id);
            if (noInfoPreguntas == null) {
                break missingId;
            }
            // Runs only after the null check, so PlaceholderNoInfoBinding.bind always receives a
            // non-null view. It is created before the remaining three lookups.
            PlaceholderNoInfoBinding binding_noInfoPreguntas = PlaceholderNoInfoBinding.bind(noInfoPreguntas);

            id = R.id.recyclerPreguntasFrecuentes;
            RecyclerView recyclerPreguntasFrecuentes = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPreguntasFrecuentes == null) {
                break missingId;
            }

            // Another id whose spelling differs from the field: relative_PreguntasFrecuentes
            // versus relativePreguntasFrecuentes.
            id = R.id.relative_PreguntasFrecuentes;
            RelativeLayout relativePreguntasFrecuentes = ViewBindings.findChildViewById(rootView, id);
            if (relativePreguntasFrecuentes == null) {
                break missingId;
            }

            id = R.id.toolbarFacturacion;
            Toolbar toolbarFacturacion = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFacturacion == null) {
                break missingId;
            }

            // The root cast to RelativeLayout throws ClassCastException if the layout's top
            // element is another type.
            return new ActivityPreguntasFrecuentesBinding((RelativeLayout) rootView,
                    btnAtrasFacturacion, linearPreguntasFrecuentes, nestedScrollFactPreguntas,
                    binding_noInfoPreguntas, recyclerPreguntasFrecuentes, relativePreguntasFrecuentes,
                    toolbarFacturacion);
        }
        // For example, if only toolbarFacturacion is absent, the first six lookups succeed and the
        // seventh breaks. id then holds R.id.toolbarFacturacion for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
