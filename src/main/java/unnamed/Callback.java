package unnamed;

public interface Callback {

    void run();
}
