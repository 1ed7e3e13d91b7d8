package unnamed;

public class ItemStack2 {
}
