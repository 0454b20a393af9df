/*
 * Binds a list of ProductImages to rows, loads each row's image with Glide, and reports taps as a
 * position through an OnRecyclerItemClick listener. The list is held by reference, so items the
 * caller adds appear when the RecyclerView next lays out or is notified. The listener can be set
 * at any time, and taps made before it is set are ignored.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation.productImages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;

import java.util.ArrayList;

public class ShowimagesAdapter extends RecyclerView.Adapter<ShowimagesAdapter.VHolder>{
    ArrayList<ProductImages> listImagesProduct;
    OnRecyclerItemClick listener;
    private Context context;

    public void setListenerShowImage(OnRecyclerItemClick listenerShowImage){
        this.listener = listenerShowImage;
    }

    public ShowimagesAdapter(ArrayList<ProductImages> listImages, Context context) {
        this.listImagesProduct = listImages;
        this.context = context;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_show_images, viewGroup, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int i) {
        ProductImages proImg = listImagesProduct.get(i);
        Glide.with(context.getApplicationContext())
                .load(proImg.imageShowProduct)
                .into(vHolder.imageProduct);

        // The row view stores its own position for the click listener to read back; since root is
        // itemView, this replaces the holder tag set in VHolder.
        vHolder.root.setTag(i);

        vHolder.root.setOnClickListener(view -> {
            if (listener!=null){
                listener.onClick((Integer)view.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so caller-side additions change the count.
        return listImagesProduct.size();
    }

    public static class VHolder extends RecyclerView.ViewHolder{
        ImageView imageProduct;
        View root;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            imageProduct = (ImageView) itemView.findViewById(R.id.imageProduct);
            root = itemView;
        }
    }

    public interface OnRecyclerItemClick{
        void onClick(int position);
    }
}
