/*
 * Component that carries a single entity, set once at construction.
 */
package unnamed;

public class ValueHolder extends Component {

    private final Entity key;

    public ValueHolder(Entity entity) {
        this.key = entity;
    }

    public Entity getKey() {
        return key;
    }

}
