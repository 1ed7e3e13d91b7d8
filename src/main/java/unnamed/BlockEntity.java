package unnamed;

public class BlockEntity {
}
