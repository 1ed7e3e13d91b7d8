package unnamed;

public abstract class Goal {
}
