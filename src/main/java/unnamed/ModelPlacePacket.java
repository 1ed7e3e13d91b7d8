/*
 * Writes a placement: position, in-block offset, rotation and scale as twelve floats, then the
 * model key with writeUTF and the place type as one byte from getMeta. Last comes a boolean flag,
 * followed by six box floats only when bounds is set. A reader must keep this order and branch on
 * the flag before it reads the box.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import org.lwjgl.util.vector.Vector3f;

import unnamed.ConnectorBlock.ConnectionType;

public class ModelPlacePacket implements PacketWriter{
	
	/**
	 * The vectors are kept by reference, so values changed before writeTo runs are the ones that
	 * get written.
	 */
	private Vector3f position, offset, rotation, scale;
	private String modelName;
	private ConnectionType placeType;
	private BoundingBox bounds;
	
	public ModelPlacePacket(Vector3f position, Vector3f offset, Vector3f rotation, Vector3f scale, String modelName, ConnectionType placeType, BoundingBox bounds){
		this.position = position;
		this.offset = offset;
		this.rotation = rotation;
		this.scale = scale;
		this.modelName = modelName;
		this.placeType = placeType;
		this.bounds = bounds;
	}
	
	public ModelPlacePacket(){}
	
	@Override
	public void writeTo(ByteBufOutputStream stream) throws IOException {
		stream.writeFloat(this.position.x);
		stream.writeFloat(this.position.y);
		stream.writeFloat(this.position.z);
		stream.writeFloat(this.offset.x);
		stream.writeFloat(this.offset.y);
		stream.writeFloat(this.offset.z);
		stream.writeFloat(this.rotation.x);
		stream.writeFloat(this.rotation.y);
		stream.writeFloat(this.rotation.z);
		stream.writeFloat(this.scale.x);
		stream.writeFloat(this.scale.y);
		stream.writeFloat(this.scale.z);
		stream.writeUTF(modelName);
		// writeByte keeps only the low eight bits of getMeta.
		stream.writeByte(placeType.getMeta());
		
		if(this.bounds != null) {
			stream.writeBoolean(true);
			// The box bounds are narrowed from double to float here.
			stream.writeFloat((float) this.bounds.minX);
			stream.writeFloat((float) this.bounds.minY);
			stream.writeFloat((float) this.bounds.minZ);
			stream.writeFloat((float) this.bounds.maxX);
			stream.writeFloat((float) this.bounds.maxY);
			stream.writeFloat((float) this.bounds.maxZ);
		} else {
			stream.writeBoolean(false);
		}
	}	
}
