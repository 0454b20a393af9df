/*
 * Shows a product's image gallery as one large main image plus a horizontal strip of thumbnails,
 * built from a list of image strings passed in the arguments bundle. newInstance stores the list
 * and onCreate reads it back. onCreateView then finds the views, attaches the adapter and its tap
 * handler, and fills the arrayImages list that the adapter reads. Tapping a thumbnail loads that
 * entry into the main image with Glide. A flag saved under "showProductImgs" is set true when the
 * view is built and false when the back button is pressed, and the back button then calls the
 * owning DetalleArticuloExtension's onResume.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation.productImages;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.DetalleArticuloExtension;

import java.util.ArrayList;

public class ShowProductImagesFragment extends BaseFragment {
    ShowimagesAdapter showimagesAdapter;
    RecyclerView recyclerShowImagesProduct;
    /**
     * Backing list shared by reference with the adapter; getImages fills it after the adapter is
     * attached.
     */
    ArrayList<ProductImages> arrayImages;
    private ConstraintLayout view,view2;
    ImageView imageShowProduct;
    private ImageView btnVolver;
    private DetalleArticuloExtension detalleArticuloExtension;

    private ArrayList<String> images;
    private static final String IMAGES = "images";

    private Activity activity;
    /**
     * The extension is kept only so the back button can call its onResume; the no-argument
     * constructor leaves it null.
     */
    public ShowProductImagesFragment(DetalleArticuloExtension detalleArticuloExtension) {
        this.detalleArticuloExtension = detalleArticuloExtension;
    }

    public ShowProductImagesFragment() {
    }

    /**
     * Only the image list goes into the bundle, while the extension lives in a field, so a
     * fragment rebuilt from its arguments alone has no extension.
     */
    public static ShowProductImagesFragment newInstance(ArrayList<String> images, DetalleArticuloExtension detalleArticuloExtension) {
        ShowProductImagesFragment fragment = new ShowProductImagesFragment(detalleArticuloExtension);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(IMAGES,images);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, images stays null and getImages shows the empty-list toast.
        if (getArguments()!=null){
            images = getArguments().getStringArrayList(IMAGES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_product_images, container, false);
        // Order matters: setAdapter assigns activity, which the toast in getImages uses, and the
        // adapter must exist before getImages adds items to the list it reads.
        getViews(v);
        setAdapter();
        getImages();

        Local.save("showProductImgs", true);


        // The empty listeners make both layouts clickable, so they take taps instead of letting
        // them reach views underneath.
        view.setOnClickListener(view -> {

        });

        view2.setOnClickListener(view -> {

        });

        return v;
    }

    private void getViews(View v){
        recyclerShowImagesProduct = (RecyclerView) v.findViewById(R.id.recyclerShowImages);
        imageShowProduct = (ImageView) v.findViewById(R.id.imagePrincipalShowimages);
        arrayImages = new ArrayList<ProductImages>();
        btnVolver = (ImageView) v.findViewById(R.id.btnVolver);
        view = (ConstraintLayout) v.findViewById(R.id.view);
        view2 = (ConstraintLayout) v.findViewById(R.id.view2);

        btnVolver.setOnClickListener(view -> {
            Local.save("showProductImgs", false);
            if (detalleArticuloExtension != null) {
                detalleArticuloExtension.onResume();
            }
        });

    }

    private void setAdapter(){
        activity = getActivity();
        showimagesAdapter = new ShowimagesAdapter(arrayImages, activity);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerShowImagesProduct.setLayoutManager(layoutManager);
        recyclerShowImagesProduct.setItemAnimator(new DefaultItemAnimator());
        recyclerShowImagesProduct.setAdapter(showimagesAdapter);

        selectImages(showimagesAdapter);

    }

    private void getImages(){
        // The first image goes straight into the main view, and every image, the first included,
        // also becomes a thumbnail; with three strings the main view shows the first and the strip
        // holds three items.
        if (images!=null && !images.isEmpty()){
            Glide.with(getActivity())
                    .load(images.get(0))
                    .into(imageShowProduct);
            for(String image:images){
                arrayImages.add(new ProductImages(image));
            }
        }else{
            Toast.makeText(activity.getApplicationContext(), "No hay imagenes para mostrar", Toast.LENGTH_SHORT).show();
        }
    }

    private void selectImages(ShowimagesAdapter showimagesAdapter){
        showimagesAdapter.setListenerShowImage(position -> {
            // position is the index the adapter tagged on the tapped row, so it maps straight into
            // arrayImages.
            ProductImages proImage = arrayImages.get(position);
            Glide.with(activity.getApplicationContext())
                    .load(proImage.imageShowProduct)
                    .into(imageShowProduct);
        });
    }
}
