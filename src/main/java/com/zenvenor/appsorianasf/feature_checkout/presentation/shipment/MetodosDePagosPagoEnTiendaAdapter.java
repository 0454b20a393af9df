/*
 * Fills a list with payment method logos for in-store payment, one image per string in the given
 * list. Each bind loads the string as an image address, picking a vector loader when it mentions
 * ".svg" and Glide otherwise, and then resizes the image view to a fixed pixel square chosen from
 * the screen size. The list is read by position and counted for the item count, so it must not be
 * null.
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

public class MetodosDePagosPagoEnTiendaAdapter extends RecyclerView.Adapter<MetodosDePagosPagoEnTiendaAdapter.TiendasPagoEnTiendaViewHolder> {

    ArrayList<String> images;
    CheckoutViewActivity activity;
    private Context context;

    public MetodosDePagosPagoEnTiendaAdapter(CheckoutViewActivity activity, ArrayList<String> images, Context context) {
        this.activity = activity;
        this.images = images;
        this.context = context;
    }


    @Override
    public TiendasPagoEnTiendaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_metodos_pago_en_tienda, parent, false);
        return new TiendasPagoEnTiendaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TiendasPagoEnTiendaViewHolder holder, int position) {
        // The check matches ".svg" anywhere in the string, not only at its end, and the vector
        // loader is tied to the activity while Glide uses the context.
        if(images.get(position).contains(".svg")){
            GlideToVectorYou.init().with(activity).load(Uri.parse(images.get(position)), holder.imgMetodosPagoEnTienda);
        }else{
            Glide.with(context).load(images.get(position)).into(holder.imgMetodosPagoEnTienda);
        }
        getDisplayMetrics(holder);
    }

    /**
     * Reads the display size in pixels on every bind and applies the first matching band: for
     * example 1080 by 2200 fails the first test because 1080 is not below 600, then passes the
     * second and gets a 250 by 250 square. A screen wider than 1440 or at least 3200 tall matches
     * no band, and its layout params are left as they are.
     */
    private void getDisplayMetrics(TiendasPagoEnTiendaViewHolder holder){
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay().getMetrics(metrics);

        if(metrics.widthPixels < 600 && metrics.heightPixels < 1000){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
            holder.imgMetodosPagoEnTienda.setLayoutParams(params);
        } else if(metrics.widthPixels <= 1080 && metrics.heightPixels < 2337){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(250, 250);
            holder.imgMetodosPagoEnTienda.setLayoutParams(params);
        }else if(metrics.widthPixels <= 1440 && metrics.heightPixels<3200){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(350, 350);
            holder.imgMetodosPagoEnTienda.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class TiendasPagoEnTiendaViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout relativeImgsMetodosEnTienda;
        ImageView imgMetodosPagoEnTienda;

        public TiendasPagoEnTiendaViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view){
            relativeImgsMetodosEnTienda = view.findViewById(R.id.relativeImgsMetodosEnTienda);
            imgMetodosPagoEnTienda = view.findViewById(R.id.imgMetodosPagoEnTienda);
        }
    }
}
