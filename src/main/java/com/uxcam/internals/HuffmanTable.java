/*
 * Turns left-aligned codes and their bit widths into a byte-indexed decoding lookup. The
 * constructor runs buildTable, which starts fillTable at offset 0 and level 0 with empty lists. In
 * the filled symbols list, a slot holds either a code index, with that code's remaining bit count
 * in widths, or, where widths is 0, the offset of a child block. A value of -1 marks an empty
 * slot.
 */
package com.uxcam.internals;

import java.util.Arrays;

public class HuffmanTable {
    public final int[] codes;
    public final int[] lengths;

    public HuffmanTable(int[] codes, int[] lengths) {
        this.codes = codes;
        this.lengths = lengths;
        buildTable();
    }

    public final void buildTable() {
        IntArrayList symbols = new IntArrayList(0);
        IntArrayList widths = new IntArrayList(0);
        fillTable(0, 0, 0, symbols, widths);
        symbols.toArray();
        widths.toArray();
    }

    // Fills a 256-entry lookup block for one byte level of the code tree; longer codes get nested blocks.
    public final int fillTable(int offset, int level, int prefix, IntArrayList symbols, IntArrayList widths) {
        int end = offset + 256;
        int[] symbolData = symbols.data;
        // Growing to offset + 384 always covers this block's 256 entries and leaves spare room for
        // the next one.
        if (end > symbolData.length) {
            int[] grownSymbols = new int[(offset + 384)];
            System.arraycopy(symbolData, 0, grownSymbols, 0, symbolData.length);
            symbols.data = grownSymbols;
        }
        Arrays.fill(symbols.data, offset, end, -1);
        symbols.size = Math.max(symbols.size, end);
        int[] widthData = widths.data;
        if (end > widthData.length) {
            int[] grownWidths = new int[(offset + 384)];
            System.arraycopy(widthData, 0, grownWidths, 0, widthData.length);
            widths.data = grownWidths;
        }
        Arrays.fill(widths.data, offset, end, 0);
        widths.size = Math.max(widths.size, end);
        // A block at level n sits below n bytes that have already been matched, so consumedBits is
        // 8n.
        int consumedBits = level << 3;
        int index = 0;
        while (true) {
            int[] bitLengths = this.lengths;
            if (index >= bitLengths.length) {
                return end;
            }
            // At level 0 every code is taken without a prefix check, which also avoids a shift by
            // 32, since Java treats that as a shift by 0.
            if (bitLengths[index] > consumedBits && (level <= 0 || (this.codes[index] >>> (32 - consumedBits)) == prefix)) {
                int shift = 24 - consumedBits;
                // nextPrefix keeps every bit consumed so far plus the next byte, and slot is that
                // next byte on its own.
                int nextPrefix = this.codes[index] >>> shift;
                int slot = nextPrefix & 0xFF;
                int remaining = bitLengths[index] - consumedBits;
                if (remaining <= 8) {
                    // A short code fills every slot that shares its leading bits: "101" at level 0
                    // gets slot 160 and width 3, so it fills the 32 slots from 160 to 191.
                    for (int j = 0; j < (1 << (8 - remaining)); j++) {
                        int position = offset + slot + j;
                        symbols.data[position] = index;
                        widths.data[position] = remaining;
                    }
                } else {
                    int position = slot + offset;
                    int[] entries = symbols.data;
                    // Only the first long code through a slot creates a child block; later codes
                    // with the same byte are placed by that block's own scan, and end moves past
                    // every block created.
                    if (entries[position] == -1) {
                        entries[position] = end;
                        end = fillTable(end, level + 1, nextPrefix, symbols, widths);
                    }
                }
            }
            index++;
        }
    }

    /**
     * The base table has no encoder, and HuffmanEncoder overrides this method.
     */
    public void writeSymbol(BitWriter bitWriter, int symbol) {
        throw null;
    }
}
