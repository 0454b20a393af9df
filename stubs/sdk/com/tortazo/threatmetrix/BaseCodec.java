// Stand-in for the device-profiling SDK's index-mapping base class that CyclicIndexer extends.
package com.tortazo.threatmetrix;

public abstract class BaseCodec {
    public abstract int nextIndex(int previousIndex);

    public abstract int previousIndex(int nextIndex);

    public abstract int getRange();

    public abstract boolean isValidIndex(int index);
}
