/*
 * Adapts a BlockPos3 to the integer Vector3 interface. Most operations return a new vector from
 * Vec3Factory and leave this one unchanged; setFromLong, setValues and setXY instead replace the
 * wrapped position in place and return this. Integer results go through the private of helper,
 * while fractional results such as divide(float), normalize, reciprocal and scale use the
 * factory's double-argument overload. equals and hashCode both use the packed long form.
 */
package unnamed;

public class WrappedVector3 implements Vector3{

    public BlockPos3 position;

    public WrappedVector3(BlockPos3 position){
        this.position = position;
    }

    @Override
    public int getX() {
        return position.getX();
    }

    @Override
    public int getY() {
        return position.getY();
    }

    @Override
    public int getZ() {
        return position.getZ();
    }

    @Override
    public Vector3 up() {
        // The direction methods delegate to BlockPos3's own moves and wrap the result.
        return Vec3Factory.getInstance().create(position.up());
    }

    @Override
    public Vector3 up(int n) {
        return Vec3Factory.getInstance().create(position.up(n));
    }

    @Override
    public Vector3 down() {
        return Vec3Factory.getInstance().create(position.down());
    }

    @Override
    public Vector3 down(int n) {
        return Vec3Factory.getInstance().create(position.down(n));
    }

    @Override
    public Vector3 north() {
        return Vec3Factory.getInstance().create(position.north());
    }

    @Override
    public Vector3 north(int n) {
        return Vec3Factory.getInstance().create(position.north(n));
    }

    @Override
    public Vector3 east() {
        return Vec3Factory.getInstance().create(position.east());
    }

    @Override
    public Vector3 east(int n) {
        return Vec3Factory.getInstance().create(position.east(n));
    }

    @Override
    public Vector3 south() {
        return Vec3Factory.getInstance().create(position.south());
    }

    @Override
    public Vector3 south(int n) {
        return Vec3Factory.getInstance().create(position.south(n));
    }

    @Override
    public Vector3 west() {
        return Vec3Factory.getInstance().create(position.west());
    }

    @Override
    public Vector3 west(int n) {
        return Vec3Factory.getInstance().create(position.west(n));
    }

    @Override
    public Vector3 offset(int x, int y, int z) {
        return Vec3Factory.getInstance().create(position.offset(x,y,z));
    }

    @Override
    public Vector3 add(Vector3 position1) {
        // Delegates to add on the other vector's BlockPos3, so the argument must expose a
        // position, not just coordinates.
        return Vec3Factory.getInstance().create(position.add(position1.getPosition()));
    }

    @Override
    public Vector3 subtract(int x, int y, int z) {
        // Negates the amounts and offsets, so (5, 5, 5) minus (1, 2, 3) becomes offset(-1, -2,
        // -3), giving (4, 3, 2).
        return Vec3Factory.getInstance().create(position.offset(-x, -y, -z));
    }

    @Override
    public Vector3 subtract(Vector3 position1) {
        return Vec3Factory.getInstance().create(position.offset(-position1.getX(), -position1.getY(), -position1.getZ()));
    }

    @Override
    public Vector3 offset(int i) {
        // i indexes Axis.values(), so an index outside that array throws
        // ArrayIndexOutOfBoundsException.
        return Vec3Factory.getInstance().create(position.offset(Axis.values()[i]));
    }

    @Override
    public Vector3 offset(int i, int j) {
        return Vec3Factory.getInstance().create(position.offset(Axis.values()[i], j));
    }

    @Override
    public Vector3 crossProduct(int x, int y, int z) {
        return this.crossProduct(Vec3Factory.getInstance().create(x,y,z));
    }

    @Override
    public Vector3 crossProduct(Vector3 vec3) {
        // The other vector is rebuilt as a BlockPos2 from its three coordinates before BlockPos3's
        // crossProduct runs.
        return Vec3Factory.getInstance().create(position.crossProduct(new BlockPos2(vec3.getX(), vec3.getY(), vec3.getZ())));
    }

    @Override
    public Vector3 divide(float f) {
        // Each int component is divided as a float, so a divisor of 0 gives infinite or NaN
        // components instead of throwing.
        return Vec3Factory.getInstance().create(this.getX() / f, this.getY() / f, this.getZ() / f);
    }

    @Override
    public long toLong() {
        return position.toLong();
    }

    @Override
    public Vector3 setFromLong(long v) {
        this.position = BlockPos3.fromLong(v);
        return this;
    }

    @Override
    public Vector3 normalize() {
        // The squares are summed in int arithmetic before the square root; (3, 4, 0) gives d = 5
        // and the result (0.6, 0.8, 0), while the zero vector gives NaN components.
        double d = Math.sqrt((position.getX() * position.getX() + position.getY() * position.getY() + position.getZ() * position.getZ()));
        return Vec3Factory.getInstance().create(this.getX() / d, this.getY() / d, this.getZ() / d);
    }

    @Override
    public double[] normalizeToArray() {
        double d = Math.sqrt((position.getX() * position.getX() + position.getY() * position.getY() + position.getZ() * position.getZ()));
        return new double[]{this.getX() / d, this.getY() / d, this.getZ() / d};
    }

    @Override
    public double distanceTo(Vector3 pos) {
        double x = this.getX() - pos.getX();
        double y = this.getY() - pos.getY();
        double z = this.getZ() - pos.getZ();
        // Euclidean distance computed in doubles, e.g. from (0, 0, 0) to (3, 4, 0) is 5.
        return Math.sqrt(x * x + y * y + z * z);
    }

    @Override
    public double distanceTo(double x, double y, double z) {
        double x2 = this.getX() - x;
        double y2 = this.getY() - y;
        double z2 = this.getZ() - z;
        return Math.sqrt(x2 * x2 + y2 * y2 + z2 * z2);
    }

    @Override
    public BlockPos3 getPosition(){
        return position;
    }

    @Override
    public String toString(){
        return "(" + getX() + ", " + getY() + ", " + getZ() + ")";
    }

    @Override
    public boolean equals(Object o){
        // Equality compares packed long forms, so any Vector3 with the same coordinates counts as
        // equal; hashCode hashes the same packed form to match.
        if(!(o instanceof Vector3)) return false;
        Vector3 position1 = (Vector3) o;
        return position1.toLong() == this.toLong();
    }

    @Override
    public int hashCode(){
        return Long.hashCode(this.toLong());
    }

    private static Vector3 of(int x, int y, int z) {
        return Vec3Factory.getInstance().create(x, y, z);
    }

    @Override
    public Vector3 multiply(int other) {
        return of(getX() * other, getY() * other, getZ() * other);
    }

    @Override
    public Vector3 negate() {
        return of(-getX(), -getY(), -getZ());
    }

    @Override
    public Vector3 divide(int other) {
        // Uses integer division, which truncates toward zero: (7, -7, 3) divided by 2 gives (3,
        // -3, 1), and 0 throws ArithmeticException.
        return of(getX() / other, getY() / other, getZ() / other);
    }

    @Override
    public Vector3 absolute() {
        return of(Math.abs(getX()), Math.abs(getY()), Math.abs(getZ()));
    }

    @Override
    public Vector3 add(int other) {
        return of(getX() + other, getY() + other, getZ() + other);
    }

    @Override
    public Vector3 floor() {
        // Integer components are already whole.
        return of(getX(), getY(), getZ());
    }

    @Override
    public Vector3 subtract(int other) {
        return of(getX() - other, getY() - other, getZ() - other);
    }

    @Override
    public Vector3 ceil() {
        // Like floor and round, returns the same coordinates as a new vector.
        return of(getX(), getY(), getZ());
    }

    @Override
    public Vector3 clampMin(int min) {
        // Raises each component to at least min, e.g. (-2, 5, 0) clamped at 0 gives (0, 5, 0);
        // clampMax mirrors it with Math.min.
        return of(Math.max(getX(), min), Math.max(getY(), min), Math.max(getZ(), min));
    }

    @Override
    public Vector3 round() {
        return of(getX(), getY(), getZ());
    }

    @Override
    public Vector3 clampMax(int max) {
        return of(Math.min(getX(), max), Math.min(getY(), max), Math.min(getZ(), max));
    }

    @Override
    public Vector3 setValues(int x, int y, int z) {
        // Like setFromLong, this replaces the wrapped position in place.
        this.position = new BlockPos3(x, y, z);
        return this;
    }

    @Override
    public Vector3 cross(Vector3 other) {
        // Computes the cross product directly in ints, e.g. (1, 0, 0) cross (0, 1, 0) gives (0, 0,
        // 1).
        return of(getY() * other.getZ() - getZ() * other.getY(), getZ() * other.getX() - getX() * other.getZ(), getX() * other.getY() - getY() * other.getX());
    }

    @Override
    public Vector3 addValues(int x, int y, int z) {
        return this.offset(x, y, z);
    }

    @Override
    public Vector3 addVector(Vector3 other) {
        return this.offset(other.getX(), other.getY(), other.getZ());
    }

    @Override
    public Vector3 reciprocal() {
        // A zero component yields an infinite value, since the division is done in doubles.
        return Vec3Factory.getInstance().create(1.0D / getX(), 1.0D / getY(), 1.0D / getZ());
    }

    @Override
    public double[] toArray() {
        return new double[]{getX(), getY(), getZ()};
    }

    @Override
    public Vector3 modulo(int other) {
        // Java's remainder keeps the dividend's sign, so -7 modulo 3 gives -1.
        return of(getX() % other, getY() % other, getZ() % other);
    }

    @Override
    public Vector3 setXY(int x, int y) {
        // Replaces x and y in place and keeps the current z.
        this.position = new BlockPos3(x, y, getZ());
        return this;
    }

    @Override
    public Vector3 subtractValues(int x, int y, int z) {
        return this.subtract(x, y, z);
    }

    @Override
    public Vector3 subtractVector(Vector3 other) {
        return this.subtract(other);
    }

    @Override
    public Vector3 scale(float factor) {
        return Vec3Factory.getInstance().create(getX() * (double) factor, getY() * (double) factor, getZ() * (double) factor);
    }

    @Override
    public Vector3 fromLong(long packed) {
        // Unlike setFromLong, returns a new vector and leaves this one unchanged.
        return Vec3Factory.getInstance().create(BlockPos3.fromLong(packed));
    }

    @Override
    public double dot(Vector3 other) {
        // Each product is taken in doubles, so large coordinates don't overflow int; (1, 2, 3) dot
        // (4, 5, 6) is 32.
        return (double) getX() * other.getX() + (double) getY() * other.getY() + (double) getZ() * other.getZ();
    }

    @Override
    public BlockPos3 asVec3() {
        // Returns the same wrapped BlockPos3 as getPosition.
        return this.position;
    }
}
