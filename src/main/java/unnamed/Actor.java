package unnamed;

/**
 * Interface for actors with bounds, state and rendering transform.
 */
public interface Actor {

    /** Retrieve a unique index for this actor */
    int getIndex();

    /** Get the bounding box of this actor */
    Level2 getBounds();

    /** Set the bounding box */
    void setBounds( Level2 bounds);

    /** Get the controller of this actor */
    TileEntity getController();

    /** Reset the index */
    void resetIndex();


    /** Load state from a tag */
    void load( NbtWrapper config);

    /** Evaluate the behavior at a point */
    double evaluate( double x,  double y,  double z);

    /** Get the distance to a target */
    double distanceTo( Vector3 other);

    /** @return the transform applied to this actor */
    public Transform getTransform();

    /** @return true if this actor is currently active */
    public boolean isActive();

    /** Activate this actor */
    public void activate();

    /** Deactivate this actor */
    public void deactivate();

    /** Update the actor state */
    public void refresh();

    /** Get this actor as a tag */
    public NbtWrapper getTag();
}
