/*
 * Binds a layout rooted at a ConstraintLayout to thirteen child views: one Button, three
 * ImageViews, two LinearLayouts, four RecyclerViews, two TextViews and a WebView. An inflate
 * overload inflates the layout and passes its root to bind. bind checks each child in a fixed
 * order and builds the binding only when every one is present; otherwise it throws
 * NullPointerException naming the first missing id. All fields are final, so the binding stays
 * tied to the tree it was built from.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentFolletosPublitasBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. That type is fixed by the cast in bind, so a layout
   * with another top element cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDemo;

  @NonNull
  public final ImageView btnZenvenorHiper;

  @NonNull
  public final ImageView btnZenvenorMercado;

  @NonNull
  public final ImageView btnZenvenorSuper;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearRecyclers;

  @NonNull
  public final RecyclerView recyclerBannersFolletos;

  /**
   * The Hiper, Mercado and Super RecyclerViews and the banner one are four separate required
   * views. A layout lacking any of them fails to bind, even if the others are all present.
   */
  @NonNull
  public final RecyclerView recyclerFolletosHiper;

  @NonNull
  public final RecyclerView recyclerFolletosMercado;

  @NonNull
  public final RecyclerView recyclerFolletosSuper;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView txtInfoFolletos;

  /**
   * bind only finds and stores this WebView and applies no WebView settings. Any configuration has
   * to be done by whoever uses the binding.
   */
  @NonNull
  public final WebView webViewPublitas;

  /**
   * Private, so bind is the single path to an instance, and every field is guaranteed non-null.
   */
  private FragmentFolletosPublitasBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDemo, @NonNull ImageView btnZenvenorHiper,
      @NonNull ImageView btnZenvenorMercado, @NonNull ImageView btnZenvenorSuper,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearRecyclers,
      @NonNull RecyclerView recyclerBannersFolletos, @NonNull RecyclerView recyclerFolletosHiper,
      @NonNull RecyclerView recyclerFolletosMercado, @NonNull RecyclerView recyclerFolletosSuper,
      @NonNull TextView textView15, @NonNull TextView txtInfoFolletos,
      @NonNull WebView webViewPublitas) {
    this.rootView = rootView;
    this.btnDemo = btnDemo;
    this.btnZenvenorHiper = btnZenvenorHiper;
    this.btnZenvenorMercado = btnZenvenorMercado;
    this.btnZenvenorSuper = btnZenvenorSuper;
    this.linearLayout = linearLayout;
    this.linearRecyclers = linearRecyclers;
    this.recyclerBannersFolletos = recyclerBannersFolletos;
    this.recyclerFolletosHiper = recyclerFolletosHiper;
    this.recyclerFolletosMercado = recyclerFolletosMercado;
    this.recyclerFolletosSuper = recyclerFolletosSuper;
    this.textView15 = textView15;
    this.txtInfoFolletos = txtInfoFolletos;
    this.webViewPublitas = webViewPublitas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolletosPublitasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolletosPublitasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root. Attaching is deferred to
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_folletos_publitas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolletosPublitasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The thirteen checks run in this order, so webViewPublitas is reported as missing only when
    // all twelve views before it were found. Adding views one at a time reveals each next gap in
    // this sequence.
    missingId: {
      id = R.id.btnDemo;
      Button btnDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnDemo == null) {
        break missingId;
      }

      // btnZenvenorHiper, btnZenvenorMercado and btnZenvenorSuper must be ImageViews despite their
      // names. A Button under any of these ids throws ClassCastException; only btnDemo is a
      // Button.
      id = R.id.btnZenvenorHiper;
      ImageView btnZenvenorHiper = ViewBindings.findChildViewById(rootView, id);
      if (btnZenvenorHiper == null) {
        break missingId;
      }

      id = R.id.btnZenvenorMercado;
      ImageView btnZenvenorMercado = ViewBindings.findChildViewById(rootView, id);
      if (btnZenvenorMercado == null) {
        break missingId;
      }

      id = R.id.btnZenvenorSuper;
      ImageView btnZenvenorSuper = ViewBindings.findChildViewById(rootView, id);
      if (btnZenvenorSuper == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearRecyclers;
      LinearLayout linearRecyclers = ViewBindings.findChildViewById(rootView, id);
      if (linearRecyclers == null) {
        break missingId;
      }

      id = R.id.recyclerBannersFolletos;
      RecyclerView recyclerBannersFolletos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBannersFolletos == null) {
        break missingId;
      }

      id = R.id.recyclerFolletosHiper;
      RecyclerView recyclerFolletosHiper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFolletosHiper == null) {
        break missingId;
      }

      id = R.id.recyclerFolletosMercado;
      RecyclerView recyclerFolletosMercado = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFolletosMercado == null) {
        break missingId;
      }

      id = R.id.recyclerFolletosSuper;
      RecyclerView recyclerFolletosSuper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFolletosSuper == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.txtInfoFolletos;
      TextView txtInfoFolletos = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoFolletos == null) {
        break missingId;
      }

      id = R.id.webViewPublitas;
      // The assignment to WebView checks the found view's class. Another view type under this id
      // throws ClassCastException rather than taking the missingId path.
      WebView webViewPublitas = ViewBindings.findChildViewById(rootView, id);
      if (webViewPublitas == null) {
        break missingId;
      }

      // Cast only after every child is found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentFolletosPublitasBinding((ConstraintLayout) rootView, btnDemo,
          btnZenvenorHiper, btnZenvenorMercado, btnZenvenorSuper, linearLayout, linearRecyclers,
          recyclerBannersFolletos, recyclerFolletosHiper, recyclerFolletosMercado,
          recyclerFolletosSuper, textView15, txtInfoFolletos, webViewPublitas);
    }
    // If only textView15 is absent, id holds R.id.textView15 at the break, and its
    // package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
