/*
 * Immutable pairing of two values of any types, fixed at construction with no setters.
 */
package unnamed;

public class Pair3 <F, S>
{
    private final F first;
    private final S second;

    public Pair3 (F first, S second)
    {
        this.first = first;
        this.second = second;
    }

    public F getFirst()
    {
        return first;
    }

    public S getSecond()
    {
        return second;
    }
}
