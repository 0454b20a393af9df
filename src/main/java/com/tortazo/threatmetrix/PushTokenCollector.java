/*
 * Fetches a push token in prepare, but only when CpuInfo.hasFeature() returns true, and writes it
 * into the collection map under the push-token key in collect.
 */
package com.tortazo.threatmetrix;

import java.util.Map;

public class PushTokenCollector extends DataCollector {
    private String pushToken;

    public PushTokenCollector(long collectorTimeout, boolean refreshFlag, boolean checkFilterStatus) {
        super(collectorTimeout, refreshFlag, checkFilterStatus);
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_PUSH_TOKEN;
    }

    @Override
    public void collect(Map<String, String> collection) {
        // The key is written even when pushToken is still null, so the map receives a null value
        // if prepare has not fetched a token.
        if (collection != null) {
            collection.put(DeviceAttribute.FIREBASE_PUSH_TOKEN.getKey(), pushToken);
        }
    }

    @Override
    public void prepare(CollectionContext collectionContext, Map<String, String> dataObserved) throws InterruptedException {
        // Without the feature, pushToken keeps whatever value an earlier call stored, which is
        // null if no call ever fetched one.
        if (CpuInfo.hasFeature()) {
            pushToken = CpuInfo.getPushToken();
        }
    }

}
