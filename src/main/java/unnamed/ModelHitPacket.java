/*
 * Sends a raw click to be resolved elsewhere: the block coordinates and face index as four ints,
 * the hit point inside the block and the model scale as six floats. Any reader must take the
 * values in exactly this order.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import org.lwjgl.util.vector.Vector3f;

public class ModelHitPacket implements PacketWriter{
	
	private int x, y, z, side;
	private float hitX, hitY, hitZ;
	private Vector3f scale;

	/**
	 * Keeps scale by reference, so its components are read only when writeTo runs.
	 */
	public ModelHitPacket(int x, int y, int z, int side, float hitX, float hitY, float hitZ, Vector3f scale){
		this.x = x;
		this.y = y;
		this.z = z;
		this.side = side;
		this.hitX = hitX;
		this.hitY = hitY;
		this.hitZ = hitZ;
		this.scale = scale;
	}
	
	public ModelHitPacket(){}
	
	@Override
	public void writeTo(ByteBufOutputStream stream) throws IOException {
		stream.writeInt(this.x);
		stream.writeInt(this.y);
		stream.writeInt(this.z);
		stream.writeInt(this.side);
		stream.writeFloat(this.hitX);
		stream.writeFloat(this.hitY);
		stream.writeFloat(this.hitZ);
		stream.writeFloat(this.scale.x);
		stream.writeFloat(this.scale.y);
		stream.writeFloat(this.scale.z);
	}
}
