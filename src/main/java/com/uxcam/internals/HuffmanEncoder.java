package com.uxcam.internals;

/**
 * Writes symbols using the index map kept by its builder.
 */
public final class HuffmanEncoder extends HuffmanTable {

    public final HuffmanBuilder builder;

    public HuffmanEncoder(HuffmanBuilder builder, int[] codes, int[] lengths) {
        super(codes, lengths);
        this.builder = builder;
    }

    @Override
    public final void writeSymbol(BitWriter bitWriter, int symbol) {
        int[] indices = this.builder.symbolIndex.values;
        Integer codeIndex = null;
        // Symbols at or beyond the index table length leave codeIndex null, and the unboxing below
        // throws.
        if (symbol < indices.length) {
            codeIndex = indices[symbol];
        }
        // Codes are left-aligned, so the shift brings them down to their low bits.
        bitWriter.writeBits(this.codes[codeIndex] >>> (32 - this.lengths[codeIndex]), this.lengths[codeIndex]);
    }
}
