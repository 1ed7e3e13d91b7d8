package unnamed;

/**
 * The player part of an entity: the title it shows, a count, its stamina and mana, and whether it
 * is locked and visible. Its type is the character's role.
 */
public class PlayerState extends EntityBehavior {
    /**
     * Starts empty, not null, so writing the tag can always set a string.
     */
    public String title = "";
    public int count;
    public int stamina;
    public int mana;
    public boolean locked;
    /**
     * A new entity starts visible.
     */
    public boolean visible = true;

    public PlayerState(Context2 entity) {
        super(entity);
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The character's role; null while it has none. */
    public RoleType getType() {
        // This reads the role from the entity's data, so the behavior stores no role of its own.
        return this.entity.data.role;
    }

    @Override
    public DataComponent writeAdditional(DataComponent tag) {
        // Every key starts with "Player" so it does not clash with other data in the entity's tag.
        tag.setString("PlayerTitle", this.title);
        tag.setInteger("PlayerCount", this.count);
        tag.setInteger("PlayerStamina", this.stamina);
        tag.setInteger("PlayerMana", this.mana);
        tag.setBoolean("PlayerLocked", this.locked);
        tag.setBoolean("PlayerVisible", this.visible);
        return tag;
    }

    @Override
    public void readAdditional(DataComponent tag) {
        // The keys must match writeAdditional exactly.
        this.title = tag.getString("PlayerTitle");
        this.count = tag.getInteger("PlayerCount");
        this.stamina = tag.getInteger("PlayerStamina");
        this.mana = tag.getInteger("PlayerMana");
        this.locked = tag.getBoolean("PlayerLocked");
        this.visible = tag.getBoolean("PlayerVisible");
    }
}
