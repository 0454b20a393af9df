package com.zenvenor.appsorianasf.feature_initital_guide.domain.model;

import java.util.ArrayList;

/**
 * One page of the onboarding guide: its step, Lottie animation, texts, and the labels of its main
 * (action) and secondary (option) buttons; a page without a label has no such button. The
 * functionalities page also carries its slides.
 */
public class InitialGuideModel {

    /**
     * The guide's pages in display order; a page's ordinal is its position in the pager.
     */
    public enum GUIDESTEPS {
        PROFILE, LOYALTY, POSTALCODE, NOTIFICATION, CATALOG, FUNCTIONALITIES
    }

    /**
     * What was tapped on a page: the main button, the secondary one, or "later" to move on.
     */
    public enum TypeClicked {
        ACTION, OPTION, GONEXT
    }

    private GUIDESTEPS step;

    private int animationId;

    private String title;

    private String subtitle;

    private String btnAction;

    private String btnOption;

    private ArrayList<Function> functions;

    public GUIDESTEPS getStep() {
        return step;
    }

    public void setStep(GUIDESTEPS step) {
        this.step = step;
    }

    public int getAnimationId() {
        return animationId;
    }

    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBtnAction() {
        return btnAction;
    }

    public void setBtnAction(String btnAction) {
        this.btnAction = btnAction;
    }

    public String getBtnOption() {
        return btnOption;
    }

    public void setBtnOption(String btnOption) {
        this.btnOption = btnOption;
    }

    public ArrayList<Function> getFunctions() {
        return functions;
    }

    public void setFunctions(ArrayList<Function> functions) {
        this.functions = functions;
    }

    public boolean hasAction() {
        return btnAction != null && !btnAction.isEmpty();
    }

    public boolean hasOption() {
        return btnOption != null && !btnOption.isEmpty();
    }
}
