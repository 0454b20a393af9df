/*
 * Collects prefix codes written as binary strings, keeping each one left-aligned in an int
 * alongside its width and indexed by symbol. build passes the arrays, and the builder itself, to a
 * HuffmanEncoder.
 */
package com.uxcam.internals;

public final class HuffmanBuilder {
    public final IntArrayMap symbolIndex = new IntArrayMap();
    public final IntArrayMap lengthIndex = new IntArrayMap();
    public final IntArrayList codeValues = new IntArrayList();
    public final IntArrayList codeWidths = new IntArrayList();

    public final HuffmanBuilder addCode(String code, int symbol) {
        int codeValue = Integer.parseInt(code, 2);
        int length = code.length();
        // The code is left-aligned, so "101" parses to 5, and 5 << 29 gives 0xA0000000.
        this.codeValues.add(codeValue << (32 - length));
        this.codeWidths.add(length);
        this.symbolIndex.put(symbol, this.codeValues.size - 1);
        this.lengthIndex.put(this.codeValues.size - 1, symbol);
        return this;
    }

    public final HuffmanEncoder build() {
        return new HuffmanEncoder(this, this.codeValues.toArray(), this.codeWidths.toArray());
    }
}
