// Stand-in for UXCam's growable int list (not served here), as the tree's Huffman tables use it:
// the backing array and the count are open to them.
package com.uxcam.internals;

import java.util.Arrays;

public final class IntArrayList {
    public int[] data;
    public int size;

    public IntArrayList() {
        this(16);
    }

    public IntArrayList(int capacity) {
        data = new int[capacity];
    }

    public void add(int value) {
        if (size == data.length) data = Arrays.copyOf(data, Math.max(16, data.length * 2));
        data[size++] = value;
    }

    public int[] toArray() {
        return Arrays.copyOf(data, size);
    }
}
