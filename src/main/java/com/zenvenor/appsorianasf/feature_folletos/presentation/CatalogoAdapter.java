/*
 * ViewPager adapter that shows one page image per brochure page. For each position it inflates
 * item_catalogo as an ImageView and has Glide load that page's imagePath into it, showing
 * placeholder_corazon until the image arrives. It then adds the view to the pager. destroyItem
 * removes the view again, and the view itself is the key object that isViewFromObject compares by
 * identity.
 */
package com.zenvenor.appsorianasf.feature_folletos.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.PaginaFolleto;

import java.util.List;

/**
 * Pages of a brochure for the carousel ViewPager, one image each.
 */
public class CatalogoAdapter extends PagerAdapter {

    private List<PaginaFolleto> paginas;
    private Context context;

    public CatalogoAdapter(List<PaginaFolleto> paginas, Context context) {
        this.paginas = paginas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is the list size; the list is held as given, so a caller that changes it must
        // call notifyDataSetChanged.
        return paginas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the view is added by hand below and can then be returned as
        // the page key.
        ImageView imageCatalogo = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_catalogo, container, false);
        Glide.with(context)
                .load(paginas.get(position).getImagePath())
                .placeholder(R.drawable.placeholder_corazon)
                .into(imageCatalogo);
        container.addView(imageCatalogo);
        return imageCatalogo;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
