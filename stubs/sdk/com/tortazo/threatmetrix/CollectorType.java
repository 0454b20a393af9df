// Stand-in for the device-profiling SDK's collector kinds, as the tree's collectors name them.
package com.tortazo.threatmetrix;

public enum CollectorType {
    COLLECTOR_TYPE_LOCATION,
    COLLECTOR_TYPE_LOCALE_INFO,
    COLLECTOR_TYPE_PUSH_TOKEN
}
