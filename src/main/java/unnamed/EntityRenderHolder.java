package unnamed;

/**
 * Component keeping an entity together with the renderer used to draw it.
 */
public class EntityRenderHolder extends Component
{
    private final Entity2   entity;
    private final EntityRender renderEntity;
    
    public EntityRenderHolder(final Entity2 entity, final EntityRender renderEntity) {
        this.entity = entity;
        this.renderEntity = renderEntity;
    }
    
    public Entity2 getEntity() {
        return this.entity;
    }
    
    public EntityRender getRenderer() {
        return this.renderEntity;
    }
}
