/*
 * Computes face normals and tangents from quad vertex positions and UVs, and packs vectors into
 * one int as four signed bytes. Normals come from a normalized cross product of two edges.
 * Tangents come from the edge and UV-delta formula, with the bitangent's sign stored in the w
 * byte. Both packing paths use the same byte layout as ByteNormalPacker, x lowest and w highest,
 * but packClamped first limits each component to [-1, 1].
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Utility class for working with normals in packed int vertex formats. This is
 * necessary since vertex data is packed as a series of integers.
 */
public abstract class NormalMath {
	/**
	 * Together with the abstract modifier, the private constructor keeps the class from being
	 * instantiated.
	 */
	private NormalMath() {
	}
	
	/**
	 * Out-of-range input saturates: 1.5 packs as 127, the same as 1.0, and -2.0 packs as -127
	 * (0x81).
	 */
	public static int packClamped(float x, float y, float z, float w) {
		return (((int)(org.joml.Math.clamp(x, -1.0f, 1.0f) * 127.0f)) & 255) << 0
					   | (((int)(org.joml.Math.clamp(y, -1.0f, 1.0f) * 127.0f)) & 255) << 8
					   | (((int)(org.joml.Math.clamp(z, -1.0f, 1.0f) * 127.0f)) & 255) << 16
					   | (((int)(org.joml.Math.clamp(w, -1.0f, 1.0f) * 127.0f)) & 255) << 24;
	}
	
	public static int packVector(Vector3f vec, float w) {
		return packClamped(vec.x, vec.y, vec.z, w);
	}

    /**
     * component selects the byte, 0 for x up to 3 for w. The byte cast drops the higher bits and
     * sign-extends, so 0x81 gives -127/127 = -1.0.
     */
    public static float unpackComponent(int packed, int component) {
        return ((byte)(packed >> (component * 8))) / 127.0f;
    }

    /**
     * Uses both diagonals of the quad, v0 to v2 and v1 to v3, so all four vertices contribute. The
     * direction of the result follows the vertex winding order.
     */
    public static void computeFaceNormal(@NotNull Vector3f saveTo, VertexSource vertices) {
        float x0 = vertices.getX(0);
        float y0 = vertices.getY(0);
        float z0 = vertices.getZ(0);
        float x1 = vertices.getX(1);
        float y1 = vertices.getY(1);
        float z1 = vertices.getZ(1);
        float x2 = vertices.getX(2);
        float y2 = vertices.getY(2);
        float z2 = vertices.getZ(2);
        float x3 = vertices.getX(3);
        float y3 = vertices.getY(3);
        float z3 = vertices.getZ(3);

        float dx1 = x2 - x0;
        float dy1 = y2 - y0;
        float dz1 = z2 - z0;
        float dx2 = x3 - x1;
        float dy2 = y3 - y1;
        float dz2 = z3 - z1;

        // The cross product of the two diagonals. For corners (0,0,0), (1,0,0), (1,1,0), (0,1,0),
        // the diagonals are (1,1,0) and (-1,1,0), giving (0,0,2), which normalizes to (0,0,1).
        float nx = dy1 * dz2 - dz1 * dy2;
        float ny = dz1 * dx2 - dx1 * dz2;
        float nz = dx1 * dy2 - dy1 * dx2;

        float lenSq = nx * nx + ny * ny + nz * nz;
        float len = org.joml.Math.sqrt(lenSq);

        // Collapsed vertices give a zero length; the normal is then left as (0,0,0) instead of
        // being divided by zero.
        if (len != 0) {
            nx /= len;
            ny /= len;
            nz /= len;
        }

        saveTo.set(nx, ny, nz);
    }

    /**
     * Reads only the first three vertices. For the same square as above the edges are (1,1,0) and
     * (-1,0,0), the cross product is (0,0,1), and so both overloads return (0,0,1) for that
     * square.
     */
    public static void computeFaceNormal(@NotNull Vector3f saveTo, QuadVertices v) {
        float x0 = v.getX(0);
        float y0 = v.getY(0);
        float z0 = v.getZ(0);
        float x1 = v.getX(1);
        float y1 = v.getY(1);
        float z1 = v.getZ(1);
        float x2 = v.getX(2);
        float y2 = v.getY(2);
        float z2 = v.getZ(2);

        // Edges from v0 to v2 and from v1 to v0
        float dx1 = x2 - x0;
        float dy1 = y2 - y0;
        float dz1 = z2 - z0;

        float dx2 = x0 - x1;
        float dy2 = y0 - y1;
        float dz2 = z0 - z1;

        // Cross product: edge1 x edge2
        float nx = dy1 * dz2 - dz1 * dy2;
        float ny = dz1 * dx2 - dx1 * dz2;
        float nz = dx1 * dy2 - dy1 * dx2;

        // Normalize
        float lenSq = nx * nx + ny * ny + nz * nz;
        float len = org.joml.Math.sqrt(lenSq);

        if (len != 0) {
            nx /= len;
            ny /= len;
            nz /= len;
        }

        saveTo.set(nx, ny, nz);
    }


    /**
     * Takes positions from the first three vertices and projects them onto the plane through zero
     * that is perpendicular to the normal. It then combines the edges v0→v1 and v0→v2 with their
     * UV deltas. The projection removes the normal's whole component only when the normal has unit
     * length. Returns the tangent in xyz and a handedness of ±1 in w, packed without clamping.
     */
    public static int computeTangent(float normalX, float normalY, float normalZ, QuadVertices v) {
        // Get vertex positions
        float x0 = v.getX(0);
        float y0 = v.getY(0);
        float z0 = v.getZ(0);
        float x1 = v.getX(1);
        float y1 = v.getY(1);
        float z1 = v.getZ(1);
        float x2 = v.getX(2);
        float y2 = v.getY(2);
        float z2 = v.getZ(2);

        // Project vertex positions onto the plane of the normal
        float dot0 = x0 * normalX + y0 * normalY + z0 * normalZ;
        float dot1 = x1 * normalX + y1 * normalY + z1 * normalZ;
        float dot2 = x2 * normalX + y2 * normalY + z2 * normalZ;

        float proj0X = x0 - dot0 * normalX;
        float proj0Y = y0 - dot0 * normalY;
        float proj0Z = z0 - dot0 * normalZ;
        float proj1X = x1 - dot1 * normalX;
        float proj1Y = y1 - dot1 * normalY;
        float proj1Z = z1 - dot1 * normalZ;
        float proj2X = x2 - dot2 * normalX;
        float proj2Y = y2 - dot2 * normalY;
        float proj2Z = z2 - dot2 * normalZ;

        // Edges of the projected triangle
        float edge1X = proj1X - proj0X;
        float edge1Y = proj1Y - proj0Y;
        float edge1Z = proj1Z - proj0Z;
        float edge2X = proj2X - proj0X;
        float edge2Y = proj2Y - proj0Y;
        float edge2Z = proj2Z - proj0Z;

        // Get UV coordinates
        float u0 = v.getU(0);
        float v0 = v.getV(0);
        float u1 = v.getU(1);
        float v1 = v.getV(1);
        float u2 = v.getU(2);
        float v2 = v.getV(2);

        // Compute UV deltas
        float deltaU1 = u1 - u0;
        float deltaV1 = v1 - v0;
        float deltaU2 = u2 - u0;
        float deltaV2 = v2 - v0;

        // Compute tangent
        float det = deltaU1 * deltaV2 - deltaU2 * deltaV1;
        // When the UV deltas are parallel or zero, det is 0 and the factor falls back to 1 instead
        // of dividing by zero. f scales only length and sign, and the normalization below removes
        // the length.
        float f = det == 0 ? 1.0f : 1.0f / det;

        // Example: edges (1,0,0) and (0,1,0) with UV deltas (1,0) and (0,1) give det 1, tangent
        // (1,0,0) and bitangent (0,1,0).
        float tx = f * (deltaV2 * edge1X - deltaV1 * edge2X);
        float ty = f * (deltaV2 * edge1Y - deltaV1 * edge2Y);
        float tz = f * (deltaV2 * edge1Z - deltaV1 * edge2Z);

        // Normalize
        float invLen = reciprocalSqrt(tx * tx + ty * ty + tz * tz);
        tx *= invLen;
        ty *= invLen;
        tz *= invLen;

        // Compute handedness
        float bx = f * (-deltaU2 * edge1X + deltaU1 * edge2X);
        float by = f * (-deltaU2 * edge1Y + deltaU1 * edge2Y);
        float bz = f * (-deltaU2 * edge1Z + deltaU1 * edge2Z);

        invLen = reciprocalSqrt(bx * bx + by * by + bz * bz);
        bx *= invLen;
        by *= invLen;
        bz *= invLen;

        // Cross(tangent, normal)
        float crossX = ty * normalZ - tz * normalY;
        float crossY = tz * normalX - tx * normalZ;
        float crossZ = tx * normalY - ty * normalX;

        // Dot with bitangent
        float dot = bx * crossX + by * crossY + bz * crossZ;
        // Continuing the example with normal (0,0,1), tangent × normal is (0,-1,0), its dot with
        // the bitangent is -1, and so the handedness is -1. A dot of exactly zero counts as +1.
        float handedness = dot < 0.0f ? -1.0f : 1.0f;

        // packSigned does not clamp; after normalization each tangent component already lies
        // within [-1, 1].
        return ByteNormalPacker.packSigned(tx, ty, tz, handedness);
    }

    /**
     * The same steps as computeTangent, but the edges come from the raw positions without
     * projection onto the normal's plane, and the result is packed through packClamped.
     */
    public static int computeTangentAlt(float normalX, float normalY, float normalZ, QuadVertices v) {
            // Get vertex positions
            float x0 = v.getX(0);
            float y0 = v.getY(0);
            float z0 = v.getZ(0);
            float x1 = v.getX(1);
            float y1 = v.getY(1);
            float z1 = v.getZ(1);
            float x2 = v.getX(2);
            float y2 = v.getY(2);
            float z2 = v.getZ(2);

            // Compute edges from vertex positions
            float edge1X = x1 - x0;
            float edge1Y = y1 - y0;
            float edge1Z = z1 - z0;
            float edge2X = x2 - x0;
            float edge2Y = y2 - y0;
            float edge2Z = z2 - z0;

            // Get UV coordinates
            float u0 = v.getU(0);
            float v0 = v.getV(0);
            float u1 = v.getU(1);
            float v1 = v.getV(1);
            float u2 = v.getU(2);
            float v2 = v.getV(2);

            // Compute UV deltas
            float deltaU1 = u1 - u0;
            float deltaV1 = v1 - v0;
            float deltaU2 = u2 - u0;
            float deltaV2 = v2 - v0;

            // f = 1 / (deltaU1*deltaV2 - deltaU2*deltaV1)
            float det = deltaU1 * deltaV2 - deltaU2 * deltaV1;
            float f = det == 0 ? 1.0f : 1.0f / det;

            // Compute tangent
            float tx = f * (deltaV2 * edge1X - deltaV1 * edge2X);
            float ty = f * (deltaV2 * edge1Y - deltaV1 * edge2Y);
            float tz = f * (deltaV2 * edge1Z - deltaV1 * edge2Z);

            // Normalize tangent using reciprocal sqrt
            float invLen = reciprocalSqrt(tx * tx + ty * ty + tz * tz);
            tx *= invLen;
            ty *= invLen;
            tz *= invLen;

            // Compute bitangent for handedness
            float bx = f * (-deltaU2 * edge1X + deltaU1 * edge2X);
            float by = f * (-deltaU2 * edge1Y + deltaU1 * edge2Y);
            float bz = f * (-deltaU2 * edge1Z + deltaU1 * edge2Z);

            invLen = reciprocalSqrt(bx * bx + by * by + bz * bz);
            bx *= invLen;
            by *= invLen;
            bz *= invLen;

            // Crossed = cross(tangent, normal)
            float crossX = ty * normalZ - tz * normalY;
            float crossY = tz * normalX - tx * normalZ;
            float crossZ = tx * normalY - ty * normalX;

            // w = dot(bitangent, crossed) < 0 ? -1 : 1
            float dot = bx * crossX + by * crossY + bz * crossZ;
            float handedness = dot < 0.0f ? -1.0f : 1.0f;

            return packClamped(tx, ty, tz, handedness);
        }

    /**
     * Returns 1 for zero input so that scaling a zero-length vector leaves it at zero instead of
     * producing NaN.
     */
    private static float reciprocalSqrt(float x) {
        if (x == 0.0f) return 1.0f;
        return (float)(1.0 / org.joml.Math.sqrt(x));
    }

}
