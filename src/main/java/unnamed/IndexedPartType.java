/*
 * A part type that also exposes an integer index.
 */
package unnamed;

public interface IndexedPartType<PartClass extends Part> extends PartType<PartClass> {

    public int getIndex();

}
