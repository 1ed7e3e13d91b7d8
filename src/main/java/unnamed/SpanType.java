package unnamed;

/**
 * Where a part lies on one axis of its block: against the low side, across the whole block,
 * against the high side, or in the middle.
 */
public enum SpanType {
    /**
     * Span touches both sides of the block, and Centre touches neither.
     */
    Negative,
    Span,
    Positive,
    Centre
}
