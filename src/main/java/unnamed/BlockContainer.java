package unnamed;

public class BlockContainer {
}
