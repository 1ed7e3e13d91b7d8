package unnamed;

public class BaseBlock {
}
