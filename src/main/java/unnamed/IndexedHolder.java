package unnamed;

/**
 * Mutable holder pairing an int index with a JsonConvertible handler, read and written through
 * plain getters and setters.
 */
public class IndexedHolder {

    public int index;
    public JsonConvertible handler;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public JsonConvertible getHandler() {
        return this.handler;
    }

    public void setHandler(JsonConvertible handler) {
        this.handler = handler;
    }

}
