package com.tortazo.threatmetrix;

/**
 * @hide
 */
public interface TMXEndNotifier {
    /**
     * Called once the profiling session has finished.
     * @param result Result object returned by the SDK
     */
    public void complete(TMXProfilingHandle.Result result);
}
