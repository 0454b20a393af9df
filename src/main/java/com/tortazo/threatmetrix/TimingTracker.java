/*
 * Keeps one shared timing record for steps. restart increments the run count and stamps a start
 * time, and recordStep stamps an end time together with a step name and status.
 */
package com.tortazo.threatmetrix;

public class TimingTracker {
    private static final TimingTracker INSTANCE = new TimingTracker();
    private int count = 0;
    private long endTime = 0;
    private long previousStartTime = 0;
    private long startTime = 0;
    private String stepName = null;
    private TMXStatusCode status = TMXStatusCode.TMX_OK;

    public static TimingTracker getInstance() {
        return INSTANCE;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getDuration() {
        // Before any call to recordStep, the duration is 0.
        if (this.endTime == 0) {
            return 0;
        }
        return this.endTime - this.previousStartTime;
    }

    public String getStepName() {
        return this.stepName;
    }

    public void recordStep(String stepName, TMXStatusCode status) {
        // Copying startTime here ties the duration to the current run, so a later restart does not
        // change it.
        this.previousStartTime = this.startTime;
        this.endTime = TimeUtils.Clock.now();
        this.stepName = stepName;
        this.status = status;
    }

    public long getElapsedTime() {
        // This measures from the latest restart; before any restart, startTime is 0, so the result
        // is the raw clock reading.
        return TimeUtils.Clock.now() - this.startTime;
    }

    public void restart() {
        this.count++;
        this.startTime = TimeUtils.Clock.now();
    }

    public TMXStatusCode getStatus() {
        return this.status;
    }

    public int getCount() {
        return this.count;
    }
}
