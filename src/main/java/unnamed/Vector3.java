package unnamed;

/**
 * Integer 3D vector interface.
 * Integer vector operations for coordinates and directions.
 */
public interface Vector3 {

    /** Get x component */
    int getX();

    /** Get y component */
    int getY();

    /** Get z component */
    int getZ();

    /** Get normalized vector */
    Vector3 normalize();

    /** Multiply all components by a value */
    Vector3 multiply(int other);

    /** Negate all components */
    Vector3 negate();

    /** Divide all components by a value */
    Vector3 divide(int other);

    /** Get absolute values of all components */
    Vector3 absolute();

    /** Add a value to all components */
    Vector3 add(int other);

    /** Floor all components (keep as vector) */
    Vector3 floor();

    /** Subtract a value from all components */
    Vector3 subtract(int other);

    /** Ceil all components (keep as vector) */
    Vector3 ceil();

    /** Clamp all components to minimum value */
    Vector3 clampMin(int min);

    /** Round all components (keep as vector) */
    Vector3 round();

    /** Clamp all components to maximum value */
    Vector3 clampMax(int max);

    /** Replace all components */
    Vector3 setValues(int x, int y, int z);

    /** Cross product with another vector */
    Vector3 cross(Vector3 other);

    /** Element-wise add with components */
    Vector3 addValues(int x, int y, int z);

    /** Element-wise add another vector */
    Vector3 addVector(Vector3 other);

    /** Reciprocal (1/component) for all components */
    Vector3 reciprocal();

    /** Convert to a double array */
    double[] toArray();

    /** Element-wise modulo */
    Vector3 modulo(int other);

    /** Set x and y components */
    Vector3 setXY(int x, int y);

    /** Element-wise subtract components */
    Vector3 subtractValues(int x, int y, int z);

    /** Element-wise subtract another vector */
    Vector3 subtractVector(Vector3 other);

    /** Scale all components by a float factor */
    Vector3 scale(float factor);

    /** Convert to long (packed representation) */
    long toLong();

    /** Create a vector from a packed long */
    Vector3 fromLong(long packed);

    /** Get dot product with another vector */
    double dot(Vector3 other);

    /** Get distance to point */
    double distanceTo(double x, double y, double z);

    /** Convert to a position */
    BlockPos3 asVec3();

    /** The neighbour above, or n blocks above */
    Vector3 up();

    Vector3 up(int n);

    /** The neighbour below, or n blocks below */
    Vector3 down();

    Vector3 down(int n);

    /** The neighbour to the north (-z), or n blocks north */
    Vector3 north();

    Vector3 north(int n);

    /** The neighbour to the east (+x), or n blocks east */
    Vector3 east();

    Vector3 east(int n);

    /** The neighbour to the south (+z), or n blocks south */
    Vector3 south();

    Vector3 south(int n);

    /** The neighbour to the west (-x), or n blocks west */
    Vector3 west();

    Vector3 west(int n);

    /** Moved by the given amounts */
    Vector3 offset(int x, int y, int z);

    /** Moved one block along the axis with the given ordinal */
    Vector3 offset(int axis);

    /** Moved n blocks along the axis with the given ordinal */
    Vector3 offset(int axis, int n);

    /** Sum with another vector */
    Vector3 add(Vector3 other);

    /** Moved back by the given amounts */
    Vector3 subtract(int x, int y, int z);

    /** Difference with another vector */
    Vector3 subtract(Vector3 other);

    /** Cross product with the given components */
    Vector3 crossProduct(int x, int y, int z);

    /** Cross product with another vector */
    Vector3 crossProduct(Vector3 other);

    /** All components divided by a float factor */
    Vector3 divide(float f);

    /** Replace this vector's components with those packed in the long */
    Vector3 setFromLong(long packed);

    /** The normalized components as a double array */
    double[] normalizeToArray();

    /** Get distance to another vector */
    double distanceTo(Vector3 other);

    /** The block position this vector stands for */
    BlockPos3 getPosition();
}
