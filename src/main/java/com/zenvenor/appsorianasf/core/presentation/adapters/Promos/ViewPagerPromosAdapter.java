/*
 * Pages through Promo offers in a ViewPager, building one promo_layout page per promo on demand
 * and removing it when the pager discards it. instantiateItem inflates the page, points the shared
 * view fields at its widgets through findViews, fills them from the promo and adds the page to the
 * pager. The page view itself is the key object, so isViewFromObject compares by identity. The
 * activate button reports its page position to the registered OnItemClickListener, and the terms
 * button opens a dialog with the promo's terms text.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Promos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.to_refactor.Models.Promo;

import java.util.ArrayList;
import java.util.Objects;

public class ViewPagerPromosAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Promo> promos;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    /**
     * Every page shares these fields: each instantiateItem call repoints them at the newest page's
     * widgets, so they only refer to the right page during that call.
     */
    private TextView txtPromo, txtTitle, txtSubtitle, precioRegular, precioPromo, txtVigencia, txtTerminos;
    private ImageView imgArticulo;
    private LinearLayout layoutDescripcion;
    private Button btnActivar;
    private LinearLayout btnVerTerminos;

    /**
     * Receives the position of the page whose activate button was tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ViewPagerPromosAdapter(Context context, ArrayList<Promo> promos) {
        this.context = context;
        this.promos = promos;
    }

    @Override
    public int getCount() {
        return this.promos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflate call passes a null root, so the page's layout params are not resolved
        // against the container before addView.
        layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View item_view = layoutInflater.inflate(R.layout.promo_layout, null);

        // Must run before the promo is applied, since the lines that follow write through the
        // fields it sets.
        findViews(item_view);

        final Promo promo = promos.get(position);
        // A promo the customer is not eligible for hides the activate button and shows the
        // validity text instead. Each page is freshly inflated, so an eligible promo keeps the
        // layout's default visibility without a reset.
        if (!promo.isBit_PromoElegibleCte()) {
            btnActivar.setVisibility(View.GONE);
            txtVigencia.setVisibility(View.VISIBLE);
        }

        this.txtPromo.setText(promo.getTitulo());
        this.txtTitle.setText(promo.getDescripcion());
        this.txtSubtitle.setText(promo.getProducto());

        // Terminos y condiciones
        this.txtTerminos.setText(promo.getDesc_TipoPromoDctoCondAS());

        // Fecha Vigencia
        this.txtVigencia.setText(promo.getVigencia());

        // The image arrives as a Base64 string and is decoded to bytes for Glide; invalid Base64
        // makes Base64.decode throw IllegalArgumentException. Disk caching is off for these
        // in-memory bytes, and the placeholder shows while loading.
        byte[] decodedString = Base64.decode(promo.getImg_TipoPromoDctoAS(), Base64.DEFAULT);
        Glide
                .with(context)
                .load(decodedString)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.placeholder_corazon)
                .into(this.imgArticulo);

        // The position travels on the button tag, and the handler reads it back from the tapped
        // view. A tap while no listener is set does nothing.
        this.btnActivar.setTag(position);
        this.btnActivar.setOnClickListener(v -> {
            int clickedPosition = (int)v.getTag();
            if (onItemClickListener != null)
                onItemClickListener.onClick(clickedPosition);
        });

        // The terms button carries its promo as a tag, and the handler passes that promo's terms
        // text to the dialog.
        this.btnVerTerminos.setTag(promo);
        this.btnVerTerminos.setOnClickListener(v -> OpenTerminosCondiciones(((Promo) v.getTag()).getDesc_TipoPromoDctoCondAS()));

        ViewPager vp = (ViewPager) container;
        // The view is added at index 0 and then returned, so the same view object later reaches
        // destroyItem and isViewFromObject.
        vp.addView(item_view, 0);
        return item_view;
    }

    private void findViews(View v) {
        this.txtPromo = v.findViewById(R.id.txtPromo);
        this.imgArticulo = v.findViewById(R.id.imgArticulo);
        this.txtTitle = v.findViewById(R.id.txtTitle);
        this.txtSubtitle = v.findViewById(R.id.txtSubtitle);
        this.layoutDescripcion = v.findViewById(R.id.layoutDescripcion);
        this.precioRegular = v.findViewById(R.id.precioRegular);
        this.precioPromo = v.findViewById(R.id.precioPromo);
        this.btnActivar = v.findViewById(R.id.btnActivar);
        this.txtVigencia = v.findViewById(R.id.txtVigencia);
        this.txtTerminos = v.findViewById(R.id.txtTerminos);
        this.btnVerTerminos = v.findViewById(R.id.btnVerTerminos);
    }

    /**
     * Builds a new dialog on each call and slides it in with the given terms text. The accept
     * button, the close icon, back press or an outside touch dismiss it. The window background is
     * made transparent so only the layout's own drawing shows.
     */
    private void OpenTerminosCondiciones(String terminos) {
        final Dialog popUp = new Dialog(context);

        popUp.setContentView(R.layout.popup_termcond_promo);
        Utils.slideInUpAnimation(popUp);

        TextView txtTerminosPopUp = popUp.findViewById(R.id.txtTerminos);
        txtTerminosPopUp.setText(terminos);

        final Button btnAceptar = popUp.findViewById(R.id.btnAceptar);
        btnAceptar.setOnClickListener(v -> popUp.dismiss());

        final ImageView imgClose = popUp.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> popUp.dismiss());

        popUp.setCancelable(true);
        popUp.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(popUp.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popUp.show();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned for this position.
        ViewPager vp = (ViewPager) container;
        View item_view = (View) object;
        vp.removeView(item_view);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }
}
