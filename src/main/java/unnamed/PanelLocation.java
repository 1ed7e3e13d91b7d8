/*
 * Lists the 27 places a part can take: one centre, six faces, twelve edges and eight corners. Each
 * place is set by how it sits on X, Y and Z: Centre in the middle, Negative or Positive against a
 * side, or Span across the whole block. A part's location is read through spanX, spanY and spanZ,
 * so places are told apart by their three spans and not by their names.
 */
package unnamed;

/**
 * The places a part can take in its block: the centre, the six faces, the twelve edges and the
 * eight corners, each given by its span on the three axes. Parts are saved by ordinal.
 */
public enum PanelLocation {
    Centre(SpanType.Centre, SpanType.Centre, SpanType.Centre),
    /**
     * A face pins one axis to a side and spans the other two.
     */
    FaceNX(SpanType.Negative, SpanType.Span, SpanType.Span),
    FacePX(SpanType.Positive, SpanType.Span, SpanType.Span),
    FaceNY(SpanType.Span, SpanType.Negative, SpanType.Span),
    FacePY(SpanType.Span, SpanType.Positive, SpanType.Span),
    FaceNZ(SpanType.Span, SpanType.Span, SpanType.Negative),
    FacePZ(SpanType.Span, SpanType.Span, SpanType.Positive),
    /**
     * An edge pins two axes and spans the third; the edges come in XY pairs, then XZ pairs, then
     * YZ pairs.
     */
    EdgeNXNY(SpanType.Negative, SpanType.Negative, SpanType.Span),
    EdgeNXPY(SpanType.Negative, SpanType.Positive, SpanType.Span),
    EdgePXNY(SpanType.Positive, SpanType.Negative, SpanType.Span),
    EdgePXPY(SpanType.Positive, SpanType.Positive, SpanType.Span),
    EdgeNXNZ(SpanType.Negative, SpanType.Span, SpanType.Negative),
    EdgeNXPZ(SpanType.Negative, SpanType.Span, SpanType.Positive),
    EdgePXNZ(SpanType.Positive, SpanType.Span, SpanType.Negative),
    EdgePXPZ(SpanType.Positive, SpanType.Span, SpanType.Positive),
    EdgeNYNZ(SpanType.Span, SpanType.Negative, SpanType.Negative),
    EdgeNYPZ(SpanType.Span, SpanType.Negative, SpanType.Positive),
    EdgePYNZ(SpanType.Span, SpanType.Positive, SpanType.Negative),
    EdgePYPZ(SpanType.Span, SpanType.Positive, SpanType.Positive),
    /**
     * A corner pins all three axes, listed with N before P on X, then Y, then Z, like counting in
     * binary.
     */
    CornerNXNYNZ(SpanType.Negative, SpanType.Negative, SpanType.Negative),
    CornerNXNYPZ(SpanType.Negative, SpanType.Negative, SpanType.Positive),
    CornerNXPYNZ(SpanType.Negative, SpanType.Positive, SpanType.Negative),
    CornerNXPYPZ(SpanType.Negative, SpanType.Positive, SpanType.Positive),
    CornerPXNYNZ(SpanType.Positive, SpanType.Negative, SpanType.Negative),
    CornerPXNYPZ(SpanType.Positive, SpanType.Negative, SpanType.Positive),
    CornerPXPYNZ(SpanType.Positive, SpanType.Positive, SpanType.Negative),
    CornerPXPYPZ(SpanType.Positive, SpanType.Positive, SpanType.Positive);

    public final SpanType spanX;
    public final SpanType spanY;
    public final SpanType spanZ;

    PanelLocation(SpanType spanX, SpanType spanY, SpanType spanZ) {
        this.spanX = spanX;
        this.spanY = spanY;
        this.spanZ = spanZ;
    }
}
