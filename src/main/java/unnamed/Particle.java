/*
 * Holds a position, a size and a radius, along with a cube-shaped bounding box cached from the
 * position and radius. The box spans position ± radius on every axis and ignores size. It is
 * computed only by the constructors and updateBounds(), so any change through copyPosition,
 * setPosition, setRadius or direct field writes leaves the box stale until updateBounds() is
 * called.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class Particle
{
    public Vector3f position;
    public Vector3f size;
    public float radius;
    public BoundingBox bounds;

    public Particle(Particle other)
    {
        // Copies both vectors, so moving the copy does not move the original.
        this.position = new Vector3f(other.getPosition());
        this.size = new Vector3f(other.getSize());
        this.radius = other.getRadius();
        this.bounds = BoundingBox.create(position.x - radius, position.y - radius, position.z - radius, position.x + radius, position.y + radius, position.z + radius);
    }

    public Particle(Vector3f position, Vector3f size, float radius)
    {
        // Stores the caller's vectors directly, so later changes the caller makes to them also
        // change this particle's position or size, though not its bounds.
        this.position = position;
        this.size = size;
        this.radius = radius;

        this.bounds = BoundingBox.create(position.x - radius, position.y - radius, position.z - radius, position.x + radius, position.y + radius, position.z + radius);
    }

    /**
     * The position starts at the origin, so the initial box is centred there. With radius 6 it
     * spans -6 to 6 on each axis until the position is set and updateBounds() is called.
     */
    public Particle(float dx, float dy, float dz, float radius)
    {
        position = new Vector3f();
        size = new Vector3f(dx, dy, dz);
        this.radius = radius;

        this.bounds = BoundingBox.create(position.x - radius, position.y - radius, position.z - radius, position.x + radius, position.y + radius, position.z + radius);
    }

    public void copyPosition(Vector3f source)
    {
        this.position.x = source.x;
        this.position.y = source.y;
        this.position.z = source.z;
    }

    public void updateBounds()
    {
        this.bounds = BoundingBox.create(position.x - radius, position.y - radius, position.z - radius, position.x + radius, position.y + radius, position.z + radius);
    }

    @Override
    public String toString()
    {
        // Formats as x:y:z; y and size are not included.
        return position.x + ":" + position.y + ":" + position.z;
    }

    public void setPosition(Vector3f position)
    {
        this.position = position;
    }

    public void setSize(Vector3f size)
    {
        this.size = size;
    }

    public Vector3f getPosition()
    {
        return position;
    }

    public Vector3f getSize()
    {
        return size;
    }

    public void setRadius(float radius)
    {
        this.radius = radius;
    }

    public float getRadius()
    {
        return radius;
    }

    public BoundingBox getBounds()
    {
        return bounds;
    }

    public void setBounds(BoundingBox bounds)
    {
        this.bounds = bounds;
    }
}
