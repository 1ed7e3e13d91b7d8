/*
 * A cancelable component that carries one integer level, fixed at construction and read back
 * through getLevel.
 */
package unnamed;

public class LevelledEffect extends Component
{
    private final int level;
    
    public LevelledEffect(final int level) {
        this.level = level;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    @Override
    public boolean isCancelable() {
        return true;
    }
}
