/*
 * Feeds the initial-guide ViewPager one page per Function, inflating slide_functions and filling
 * its image and text. Each page's view is its own key: instantiateItem returns the view,
 * isViewFromObject compares by identity, and destroyItem removes it. Both of those casts need the
 * layout's root to be a LinearLayout. After a page is added, its image is resized from the
 * display's pixel width and height.
 */
package com.zenvenor.appsorianasf.feature_initital_guide.presentation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.Function;

import java.util.ArrayList;

public class FunctionsAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Function> functions;

    public FunctionsAdapter(Context context, ArrayList<Function> function) {
        this.context = context;
        this.functions = function;
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching so that the explicit addView below is the only time it joins
        // the container.
        View itemView = inflater.inflate(R.layout.slide_functions, container, false);

        ImageView imgSection = itemView.findViewById(R.id.imgSection);
        TextView txtSection = itemView.findViewById(R.id.txtSection);
        RelativeLayout relativeSection = itemView.findViewById(R.id.relativeSection);

        Function function = functions.get(position);

        imgSection.setImageDrawable(function.getImgSection());
        txtSection.setText(function.getTxtSection());

        // The pager only shows pages that instantiateItem adds to the container itself.
        container.addView(itemView);

        getDisplayMetrics(imgSection);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((LinearLayout) object);
    }

    /**
     * Picks a fixed pixel size from the full display size: 480x800 gives 300x350; 720x1280 and
     * 540x1200 give 720x720; 1080x2280 gives 1300x1200; 1440x2960 gives 1300x1500. Wider than 1440
     * or 3200 pixels tall or more leaves the layout's own size. The sizes are raw pixels, not
     * density-independent units.
     */
    private void getDisplayMetrics(ImageView pagerFunctions) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Size the image according to the screen resolution
        if (displayMetrics.widthPixels < 600 && displayMetrics.heightPixels < 1000) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 350);
            pagerFunctions.setLayoutParams(params);
        } else if (displayMetrics.widthPixels <= 1080 && displayMetrics.heightPixels < 2337) {
            if (!(displayMetrics.widthPixels <= 720 && displayMetrics.heightPixels < 1400)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1300, 1200);
                pagerFunctions.setLayoutParams(params);
            }else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(720, 720);
                pagerFunctions.setLayoutParams(params);
            }

        } else if (displayMetrics.widthPixels <= 1440 && displayMetrics.heightPixels < 3200) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1300, 1500);
            pagerFunctions.setLayoutParams(params);
        }
    }
}
