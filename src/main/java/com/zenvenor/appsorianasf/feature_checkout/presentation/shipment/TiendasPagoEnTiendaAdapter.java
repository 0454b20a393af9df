/*
 * Shows a row of store logos from a list of image URLs. Each bind picks a loader from the URL
 * text: GlideToVectorYou with the activity for SVGs, plain Glide with the context for the rest. It
 * then sizes the image in pixels from the screen size.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;

import java.util.ArrayList;

public class TiendasPagoEnTiendaAdapter extends RecyclerView.Adapter<TiendasPagoEnTiendaAdapter.TiendasPagoEnTiendaViewHolder> {

    /**
     * Used only to load SVGs; other images load with context.
     */
    CheckoutViewActivity activity;
    ArrayList<String> images;
    private Context context;

    public TiendasPagoEnTiendaAdapter(CheckoutViewActivity activity, ArrayList<String> images, Context context) {
        this.activity = activity;
        this.images = images;
        this.context = context;
    }

    @NonNull
    @Override
    public TiendasPagoEnTiendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tiendas_pago_en_tienda,parent, false);
        return new TiendasPagoEnTiendaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TiendasPagoEnTiendaViewHolder holder, int position) {
        // A substring test, so ".svg" anywhere in the URL, even in a query string, picks the
        // vector loader.
        if(images.get(position).contains(".svg")){

            GlideToVectorYou
                    .init()
                    .with(activity)
                    .load(Uri.parse(images.get(position)), holder.imgTiendaPagoEnTienda);
        }else{

            Glide.with(context).load(images.get(position)).into(holder.imgTiendaPagoEnTienda);
        }

        // The screen size is read again on every bind.
        getDisplayMetrics(holder);
    }

    private void getDisplayMetrics(TiendasPagoEnTiendaViewHolder holder) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Sizes come from the default display in raw pixels, and the sizes set below are pixels
        // too, not dp.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Tiers are checked in order and the first match wins. A 1080 by 2340 screen fails tier
        // two, since 2340 is not below 2337, and gets 350 in tier three. Screens past every tier
        // keep the layout's own size.
        if (displayMetrics.widthPixels<600 && displayMetrics.heightPixels < 1000 ){

            // New params carry no RelativeLayout rules, so any positioning the layout gave the
            // image is dropped.
            RelativeLayout.LayoutParams imgTiendas = new RelativeLayout.LayoutParams(100, 100);
            holder.imgTiendaPagoEnTienda.setLayoutParams(imgTiendas);

        }
        else if (displayMetrics.widthPixels<=1080 && displayMetrics.heightPixels < 2337){

            RelativeLayout.LayoutParams  imgTiendas  = new RelativeLayout.LayoutParams (250,250);
            holder.imgTiendaPagoEnTienda.setLayoutParams(imgTiendas);
        }
        else if (displayMetrics.widthPixels<=1440 && displayMetrics.heightPixels < 3200){

            RelativeLayout.LayoutParams  imgTiendas  = new RelativeLayout.LayoutParams (350,350);
            holder.imgTiendaPagoEnTienda.setLayoutParams(imgTiendas);
        }
    }

    @Override
    public int getItemCount() {
        // Counted from the list given to the constructor, which the adapter keeps by reference.
        return images.size();
    }

    public static class TiendasPagoEnTiendaViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout relativeImgsPagoEnTienda;
        ImageView imgTiendaPagoEnTienda;

        public TiendasPagoEnTiendaViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
            
        }

        private void findViews(View itemView) {
            relativeImgsPagoEnTienda = (RelativeLayout)  itemView.findViewById(R.id.relativeImgsPagoEnTienda);
            imgTiendaPagoEnTienda    = (ImageView)      itemView.findViewById(R.id.imgTiendaPagoEnTienda);
        }
    }
}
