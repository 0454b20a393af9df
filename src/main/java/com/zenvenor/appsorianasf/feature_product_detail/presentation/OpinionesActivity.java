/*
 * Shows a product's customer reviews, loaded 25 at a time through the Bazaarvoice Conversations
 * SDK. The rating and product name in the header come from the launching intent. The review count
 * comes from the first page that loads. onCreate requests page 1, and a scroll listener requests
 * each later page. The loading flag blocks overlapping requests. Paging stops once the list size
 * equals totalItems. The list is shared with the adapter, which is told only about the rows just
 * appended.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVSDK;
import com.bazaarvoice.bvandroidsdk.BazaarException;
import com.bazaarvoice.bvandroidsdk.ConversationsCallback;
import com.bazaarvoice.bvandroidsdk.Review;
import com.bazaarvoice.bvandroidsdk.ReviewResponse;
import com.bazaarvoice.bvandroidsdk.ReviewsRequest;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OpinionesActivity extends AppCompatActivity {

    /**
     * The same list is handed to the adapter, so rows appended here show up after the
     * range-inserted notification.
     */
    ArrayList<MyReview> reviewArrayList;
    AdapterOpiniones adapterOpiniones;
    /**
     * page is 1-based and sets the request offset; totalItems stays 0 until the first page
     * succeeds.
     */
    private int page, totalItems;
    /**
     * Set to true when a request starts and cleared in either callback, so scrolling cannot queue
     * a second request while one is pending.
     */
    private boolean loading;
    private RecyclerView rvOpinionesList;
    private String sku;
    private RatingBar rbOpiniones;
    private TextView txtCalificacionArticulo;
    private TextView txtCantidadOpiniones;
    private TextView reviewProductName;
    private View btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opiniones);

        // Shows at most one decimal: a rating of 4.0 prints as "4" and 3.76 as "3.8".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        reviewArrayList = new ArrayList<>();
        adapterOpiniones = new AdapterOpiniones(getApplicationContext(), reviewArrayList,false);
        rvOpinionesList = findViewById(R.id.rvOpinionesList);
        rbOpiniones = findViewById(R.id.rbOpinionesTitle);
        txtCalificacionArticulo = findViewById(R.id.txtCalificacionArticulo);
        txtCantidadOpiniones = findViewById(R.id.txtCantidadOpiniones);
        reviewProductName = findViewById(R.id.reviewProductName);
        btnBack = findViewById(R.id.btnVolver);
        rvOpinionesList.setAdapter(adapterOpiniones);
        rvOpinionesList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        Intent intent = getIntent();
        sku = intent.getStringExtra("sku");
        // If the intent has no "rating" extra, the bar shows 0.
        rbOpiniones.setRating(intent.getFloatExtra("rating", 0));
        // Display only, so touches cannot change the shown rating.
        rbOpiniones.setIsIndicator(true);
        txtCalificacionArticulo.setText(decimalFormat.format(intent.getFloatExtra("rating", 0)));
        reviewProductName.setText(intent.getStringExtra("articulo"));

        btnBack.setOnClickListener(view -> finish());

        page=1;
        consumeReviewsSDK();

        // Loads the next page of reviews while scrolling down until all are loaded
        rvOpinionesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Before the first page arrives, both values are 0, so scrolling requests nothing.
                if(totalItems==reviewArrayList.size()) {
                    return;
                }else{
                    if (dy > 0 && !loading) {
                        // The page is advanced before the request is made; onFailure steps it
                        // back.
                        page++;
                        consumeReviewsSDK();
                    }
                }
            }
        });
    }

    private void consumeReviewsSDK(){
        loading = true;
        BVConversationsClient client = new BVConversationsClient.Builder(BVSDK.getInstance()).build();
        // Asks for up to 25 reviews from offset (page-1)*25; for example, page 3 starts at offset
        // 50.
        ReviewsRequest request = new ReviewsRequest.Builder(sku,25,(page-1)*25).build();
        client.prepareCall(request).loadAsync(new ConversationsCallback<ReviewResponse>() {
            @Override
            public void onSuccess(ReviewResponse reviewResponse) {
                loading = false;
                // An empty page adds nothing and leaves the list and count as they were. Failures
                // step the page counter back so that page is requested again, and say so.
                if(!reviewResponse.getResults().isEmpty()){
                    int start = reviewArrayList.size();
                    Gson gson = new Gson();
                    for(Review review : reviewResponse.getResults()){
                        // Turns the SDK Review into a MyReview by writing it to JSON and reading
                        // it back, so fields whose JSON names match are carried over.
                        String json = gson.toJson(review);
                        MyReview myReview = gson.fromJson(json, MyReview.class);
                        reviewArrayList.add(myReview);
                    }
                    // The range covers exactly the rows appended from this page.
                    adapterOpiniones.notifyItemRangeInserted(start, reviewArrayList.size()-start);
                    // The total is read only from the first page, which also sets the header text.
                    if(page==1)
                    {
                        totalItems = reviewResponse.getTotalResults();
                        txtCantidadOpiniones.setText("Calificación de entre " + totalItems + " opiniones");
                    }
                }
            }

            @Override
            public void onFailure(BazaarException e) {
                // Keeps page at 1 or more, so a failed first load retries page 1.
                if(page>1) {
                    page--;
                }
                loading = false;
                Toast.makeText(OpinionesActivity.this, "No se pudieron cargar las opiniones", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
