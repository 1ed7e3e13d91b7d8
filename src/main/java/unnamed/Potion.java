package unnamed;

public class Potion {
}
