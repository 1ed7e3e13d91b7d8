/*
 * A client-only living entity sized 1.3 by 1.7, whose tick and applyInput only defer to the
 * parent.
 */
package unnamed;

@ClientOnly
public class PlayerBody extends LivingEntityBase
{
    public PlayerBody(final World world) {
        super(world);
        this.setSize(1.3F, 1.7F);
    }
    
    @Override
    public void tick() {
        super.tick();
    }
    
    @Override
    public void applyInput(final BlockType state) {
        super.applyInput(state);
    }
}
