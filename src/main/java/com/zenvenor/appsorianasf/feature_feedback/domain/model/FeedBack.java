package com.zenvenor.appsorianasf.feature_feedback.domain.model;

/**
 * The feedback the opinion screen sends; its fields and JSON names are those of FeedbackModel.
 */
public class FeedBack extends FeedbackModel {
}
