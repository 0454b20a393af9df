/*
 * Caches a locale string in prepare and writes it into the collection map under the agent-locale
 * key in collect. prepare must run first, because collect writes nothing while the cached value is
 * still null.
 */
package com.tortazo.threatmetrix;

import java.util.Map;

public class LocaleInfoCollector extends DataCollector {

    /**
     * Filled by prepare and null until then.
     */
    private String locale;

    public LocaleInfoCollector(long collectorTimeout) {
        super(collectorTimeout);
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_LOCALE_INFO;
    }

    @Override
    public  void collect(Map<String, String> collection) {
        if (null != collection) {

            if(null != locale) {
                collection.put(DeviceAttribute.AGENT_LOCALE.getKey(), locale);
            }
        }
    }


    @Override
    public void prepare(CollectionContext collectionContext, Map<String, String> dataObserved) {
        // Fetched only on the first call; later calls keep the cached value.
        if (null == locale) {
            locale = CpuInfo.getLocale();
        }
    }
}
