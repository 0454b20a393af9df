/*
 * Builds the pages of the onboarding ViewPager from the list of InitialGuideModel shared with the
 * activity. Every page inflates the same layout. The functionalities step hides the main section
 * and shows a nested pager of functions, while every other step shows an animation, title,
 * subtitle and the buttons its model allows. Taps read the model back from the view tag and report
 * its step and a click type through OnGuideClickListener, which the activity uses to act or move
 * on.
 */
package com.zenvenor.appsorianasf.feature_initital_guide.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;

import java.util.ArrayList;

public class InitialGuideAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Same list instance the activity fills, so the page count follows it.
     */
    private ArrayList<InitialGuideModel> initialGuide;
    private OnGuideClickListener onGuideClickListener;

    public InitialGuideAdapter(Context context, ArrayList<InitialGuideModel> initialGuide, OnGuideClickListener onGuideClickListener) {
        this.context = context;
        this.initialGuide = initialGuide;
        this.onGuideClickListener = onGuideClickListener;
    }

    @Override
    public int getCount() {
        return initialGuide.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are compared by identity. The page root must be a LinearLayout, since this cast
        // and the one in destroyItem fail otherwise.
        return view == (LinearLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again on each call. Inflating with attachToRoot false means the
        // view has to be added to the container by hand further down.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.slide_initial_guide, container, false);

        LottieAnimationView animationView = view.findViewById(R.id.animation_view);
        TextView txtTitle = view.findViewById(R.id.txtTitleGreen);
        TextView txtSubtitle = view.findViewById(R.id.txtSubtitleRed);

        Button btnCallAction = view.findViewById(R.id.btnCallAction);
        Button btnCallOption = view.findViewById(R.id.btnCallOption);
        TextView txtDoItLater = view.findViewById(R.id.txtDoItLater);

        View slideFunctions = view.findViewById(R.id.slideFunctions);
        View layoutMain = view.findViewById(R.id.layoutMain);

        InitialGuideModel guideModel = initialGuide.get(position);

        // The functions page returns early and never binds the animation, the texts or the main
        // buttons.
        if (guideModel.getStep() == InitialGuideModel.GUIDESTEPS.FUNCTIONALITIES) {
            layoutMain.setVisibility(View.GONE);
            slideFunctions.setVisibility(View.VISIBLE);

            ViewPager pagerFunctions = view.findViewById(R.id.pagerFunctions);

            Button btnAction = view.findViewById(R.id.btnAction);
            // The model is stored as the tag and read back in the listener to get the step.
            btnAction.setTag(guideModel);
            btnAction.setOnClickListener(v -> {
                InitialGuideModel guideTag = (InitialGuideModel) btnAction.getTag();
                onGuideClickListener.guideClicked(guideTag.getStep(), InitialGuideModel.TypeClicked.ACTION);
            });

            initializeAdapter(pagerFunctions, guideModel);
            container.addView(view);
            return view;
        }

        animationView.setAnimation(guideModel.getAnimationId());
        txtTitle.setText(guideModel.getTitle());
        txtSubtitle.setText(guideModel.getSubtitle());

        if (guideModel.hasAction()) {
            btnCallAction.setVisibility(View.VISIBLE);
            btnCallAction.setText(guideModel.getBtnAction());
            btnCallAction.setTag(guideModel);
            btnCallAction.setOnClickListener(v -> {
                // The tap is dropped entirely when the context is not a BaseActivity. Otherwise
                // loginoRegister runs before the activity's listener is called.
                if (!(context instanceof BaseActivity)) return;
                BaseActivity activity = (BaseActivity) context;

                activity.loginoRegister(1);
                InitialGuideModel guideTag = (InitialGuideModel) btnCallAction.getTag();
                onGuideClickListener.guideClicked(guideTag.getStep(), InitialGuideModel.TypeClicked.ACTION);
            });
        }

        if (guideModel.hasOption()) {
            btnCallOption.setVisibility(View.VISIBLE);
            btnCallOption.setText(guideModel.getBtnOption());
            btnCallOption.setTag(guideModel);
            btnCallOption.setOnClickListener(v -> {
                if (!(context instanceof BaseActivity)) return;
                BaseActivity activity = (BaseActivity) context;

                activity.loginoRegister(0);
                InitialGuideModel guideTag = (InitialGuideModel) btnCallOption.getTag();
                onGuideClickListener.guideClicked(guideTag.getStep(), InitialGuideModel.TypeClicked.OPTION);
            });
        }

        // The do-it-later link follows hasAction rather than a separate flag. It reports GONEXT so
        // the activity moves on without acting.
        if (guideModel.hasAction()) {
            txtDoItLater.setVisibility(View.VISIBLE);
            txtDoItLater.setTag(guideModel);
            txtDoItLater.setOnClickListener(v -> {
                InitialGuideModel guideTag = (InitialGuideModel) txtDoItLater.getTag();
                onGuideClickListener.guideClicked(guideTag.getStep(), InitialGuideModel.TypeClicked.GONEXT);
            });
        }

        container.addView(view);
        return view;
    }

    private void initializeAdapter(ViewPager viewPager, InitialGuideModel guideModel) {
        FunctionsAdapter adapter = new FunctionsAdapter(context, guideModel.getFunctions());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page passed as object, which must be the same view instantiateItem returned.
        container.removeView((LinearLayout) object);
    }

    /**
     * Implemented by the activity. The step identifies the page, and the click type selects
     * action, option or next.
     */
    public interface OnGuideClickListener {
        void guideClicked(InitialGuideModel.GUIDESTEPS step, InitialGuideModel.TypeClicked guideClicked);
    }
}
