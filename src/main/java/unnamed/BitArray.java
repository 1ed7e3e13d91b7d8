package unnamed;

/**
 * Bit set interface.
 * Bitwise flag operations.
 */
public interface BitArray {

    /**
     * Get the bits as an int array of words, each holding 32 bits as in setWord
     */
    int[] toIntArray();

    /**
     * Set every bit in the range from..to to the given value
     */
    void setRange(int from, int to, boolean value);

    /**
     * Flip the bits in the range from..to
     */
    void flipRange(int from, int to, boolean value);

    /** Check if a bit is set at the given index */
    boolean get(int index);

    /** Check if a bit is set at the given index */
    boolean isSetAt(int index);

    /** Clear a single bit at the given index */
    void clearBit(int index);

    /** Clear all bits */
    void clear();

    /** Get next set bit starting from index */
    int nextSetBit(int from);

    /** Set a word (32 bits) at the given index */
    void setWord(int index, int value);

    /** Get next clear bit starting from index */
    int nextClearBit(int from);

    /** Set bits in a word at the given index */
    void setWordBits(int index, int mask);

    /** Check if a bit is set */
    boolean isBitSet(int index);

    /** Set or clear a bit at the given index */
    void assign(int index, boolean value);

    /** Get the number of set bits (cardinality) */
    int size();

}
