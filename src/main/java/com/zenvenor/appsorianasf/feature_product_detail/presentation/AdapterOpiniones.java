/*
 * Lists product reviews with a star rating, title and text, and offers on-device translation into
 * Spanish for reviews whose content locale is not Spanish. Binding creates a translator per
 * holder; a tap downloads the language model if needed, then translates title and body in
 * sequence. The results and a translated flag are stored on the review, and that flag decides
 * which version each bind shows.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.zenvenor.appsorianasf.R;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AdapterOpiniones extends RecyclerView.Adapter<AdapterOpiniones.ViewHolder> {

    Context context;
    ArrayList<MyReview> reviews;
    boolean flag;

    public AdapterOpiniones(Context context, ArrayList<MyReview> reviews, boolean flag) {
        this.context = context;
        this.reviews = reviews;
        this.flag = flag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opiniones_v3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyReview review = reviews.get(position);
        // The rating is cut to an integer, so 4.7 shows as four stars, and the bar is made
        // read-only.
        holder.rbOpiniones.setRating(review.getRating().intValue());
        holder.rbOpiniones.setIsIndicator(true);

        // Any locale containing "es" counts as Spanish and hides the button, while others, such as
        // "en_US", can be translated.
        holder.canTranslate = !review.getContentLocale().contains("es");
        holder.btnTranslation.setVisibility(holder.canTranslate ? View.VISIBLE : View.GONE);

        if (holder.canTranslate) {
            try {
                // The source language is the first two characters of the locale, so "en_US" gives
                // "en"; a locale shorter than two characters throws and is caught below.
                TranslatorOptions options =
                        new TranslatorOptions.Builder().setSourceLanguage(review.getContentLocale().substring(0, 2))
                                .setTargetLanguage("es").build();

                // Holders are recycled, so a translator left from an earlier bind is closed before
                // a new one replaces it.
                if (holder.spanishTranslator != null) {
                    holder.spanishTranslator.close();
                }
                holder.spanishTranslator = Translation.getClient(options);
                holder.btnTranslation.setText(review.isTranslated() ? "Mostrar reseña original" : "Traducir");
                // The position is stored in the tag at bind time and read back on click to find
                // the review.
                holder.btnTranslation.setTag(position);
                holder.btnTranslation.setOnClickListener(view -> translateReview((Integer) view.getTag(), holder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.txtCalificacion.setText(review.isTranslated()
                ? review.getTranslateTitle()
                : review.getTitle());
        holder.txtComentarioArticulo.setText(review.isTranslated()
                ? review.getTranslateText()
                : review.getReviewText());

        // Visibility follows the original title and text, so a review with no title hides that
        // line even when translated.
        holder.txtCalificacion.setVisibility(review.getTitle() == null ? View.GONE : View.VISIBLE);
        holder.txtComentarioArticulo.setVisibility(review.getReviewText() == null ? View.GONE : View.VISIBLE);
    }

    private void translateReview(int position, AdapterOpiniones.ViewHolder holder) {
        // Model downloads are limited to Wi-Fi by these conditions.
        DownloadConditions conditions = new DownloadConditions.Builder().requireWifi().build();

        try {
            holder.spanishTranslator.downloadModelIfNeeded(conditions).addOnSuccessListener(v -> {
                MyReview review = reviews.get(position);
                // The title is translated first and the body after it. Only the body result
                // refreshes the row, so the title is ready when the row redraws.
                translateLanguage(review.getTitle(), position, false, holder);
                // With a null title the title pass returns at once without chaining, so the body
                // is started directly here.
                if (review.getTitle() == null) {
                    translateLanguage(review.getReviewText(), position, true, holder);
                }
            }).addOnFailureListener(v -> {
                Toast.makeText(context, "No se pudo descargar el modelo de traducción", Toast.LENGTH_SHORT).show();
            });
        } catch (Exception ignore) {

        }

    }

    /**
     * The language parameter holds the text to translate, and null text returns without doing
     * anything. With reloadInfo false it handles the title and then chains to the body; with
     * reloadInfo true it handles the body and ends the cycle.
     */
    private void translateLanguage(String language, int position, boolean reloadInfo, ViewHolder holder) {
        if (language == null) return;
        try {
            holder.spanishTranslator.translate(language).addOnSuccessListener(translateText -> {
                if (reloadInfo) {
                    reviews.get(position).setTranslateText(translateText.toString());
                    // The flag is toggled, not set, so a second tap on a translated review
                    // translates again and flips back to the original, matching the button label.
                    reviews.get(position).setTranslated(!reviews.get(position).isTranslated());
                    notifyItemChanged(position);
                    holder.spanishTranslator.close();
                } else {
                    reviews.get(position).setTranslateTitle(translateText.toString());
                    translateLanguage(reviews.get(position).getReviewText(), position, true, holder);
                }

            }).addOnFailureListener(e -> {
                // A failed title translation still moves on to the body, while a failed body
                // translation leaves the review unchanged.
                if (!reloadInfo) {
                    translateLanguage(reviews.get(position).getReviewText(), position, true, holder);
                }
            });
        } catch (Exception ignore) {

        }

    }

    @Override
    public int getItemCount() {
        // With flag true the count is capped, so 8 reviews give 5 rows and 3 reviews give 3; with
        // flag false every review is shown.
        return flag ? reviews.size() > 5 ? 5 : reviews.size() : reviews.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        MaterialRatingBar rbOpiniones;
        TextView txtComentarioArticulo;
        TextView txtCalificacion;
        Translator spanishTranslator;
        TextView btnTranslation;
        boolean canTranslate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rbOpiniones = itemView.findViewById(R.id.rbOpiniones);
            txtComentarioArticulo = itemView.findViewById(R.id.txtComentarioArticulo);
            txtCalificacion = itemView.findViewById(R.id.txtCalificacion);
            btnTranslation = itemView.findViewById(R.id.btnTranslation);
        }
    }
}
