package unnamed;

/** The transform an Actor is drawn with. */
public class Transform {
}
