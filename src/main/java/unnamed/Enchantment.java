package unnamed;

public class Enchantment {
}
