// Stand-in for the device-profiling SDK's collector base (not served here), as the tree's
// collectors extend it: a collector prepares its values from the collection context and puts
// them in the profile's map; each step does nothing unless a collector overrides it.
package com.tortazo.threatmetrix;

import java.util.Map;

public abstract class DataCollector {
    protected final long timeout;
    protected final boolean refresh;
    protected final boolean checkFilterStatus;

    protected DataCollector(long timeout) {
        this(timeout, false, false);
    }

    protected DataCollector(long timeout, boolean refresh, boolean checkFilterStatus) {
        this.timeout = timeout;
        this.refresh = refresh;
        this.checkFilterStatus = checkFilterStatus;
    }

    public abstract CollectorType getCollectorType();

    public void prepare(CollectionContext collectionContext, Map<String, String> dataObserved) throws InterruptedException {
    }

    public void collect(Map<String, String> collection) {
    }

    public void readFrom(CollectionContext context, Map<String, String> result) throws InterruptedException {
    }

    public void addLocationTo(Map<String, String> location) {
    }
}
