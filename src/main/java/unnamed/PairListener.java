package unnamed;

/**
 * Callback with two handlers, each receiving an integer x and y pair.
 */
public interface PairListener {

    void onFirst(int x, int y);

    void onSecond(int x, int y);
}
