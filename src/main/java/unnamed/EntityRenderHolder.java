/*
 * A component that holds a living entity together with its renderer, both fixed at construction
 * and exposed through plain getters.
 */
package unnamed;

public class EntityRenderHolder extends Component
{
    private final EntityLiving   entity;
    private final EntityRenderer renderEntity;
    
    public EntityRenderHolder(final EntityLiving entity, final EntityRenderer renderEntity) {
        this.entity = entity;
        this.renderEntity = renderEntity;
    }
    
    public EntityLiving getEntity() {
        return this.entity;
    }
    
    public EntityRenderer getRenderer() {
        return this.renderEntity;
    }
}
