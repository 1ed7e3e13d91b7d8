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
}
