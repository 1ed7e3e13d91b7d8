package unnamed;

public class NullEffect extends BufferBuilder {
    public static BufferBuilder EMPTY = new NullEffect();

    @Override
    public void reset() {
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void setPosition(double x, double y, double z) {
    }

    @Override
    public int getSize() {
        return 0;
    }
}
