/*
 * Holds the current model choice (model looked up by name, place type, rotation, offset and scale)
 * and draws its preview. renderAt translates to the target and wraps renderModel in a push/pop.
 * renderModel picks a transform chain from the static PlacementModeKey.placementMode and the
 * model's variant. Solid models also get an outline from drawOutline and, outside STANDARD mode, a
 * box from drawBox. The getters return the stored vectors themselves, so callers that change them
 * change this placement, and the setters replace references without copying.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

import unnamed.ConnectorBlock.ConnectionType;
import unnamed.ConnectorBlock.Variant;

public class ModelPlacement{

	private PlaceableModel model;
	private ConnectionType placeType;
	private Vector3f rotation = new Vector3f(), offset = new Vector3f(), scale = new Vector3f(1F, 1F, 1F);
	/**
	 * These final vectors are passed to getBox as zero rotation and unit scale, so drawOutline
	 * gets the model's plain box.
	 */
	private final Vector3f minPreview = new Vector3f(0F, 0F, 0F), maxPreview = new Vector3f(1F, 1F, 1F);
	
	public ModelPlacement(String modelName){
		model = ModelRegistry2.getModel(modelName);
	}
	
	public void renderAt(double x, double y, double z, RenderList list) {
		GL.glPushMatrix();
		GL.glTranslated(x, y, z);
		
		renderModel(list);
		
		GL.glPopMatrix();
	}
	
	/**
	 * Nothing is drawn when model is null or its variant is neither STANDARD nor ADVANCED.
	 */
	private void renderModel(RenderList list) {	
		if(model != null){
			Vector3f size = model.getSize();
			Variant type = model.getType();
			
			switch (PlacementModeKey.placementMode){
				case ADVANCED:
				case EMPTY:
				case ADVANCED_NO_COLLISION:{
					switch (type){
						case STANDARD: {
							// Rotates Y, then X, then Z, and scales; size goes in a nested matrix
							// so the outline below gets rotation and scale but not size.
							GL.glPushMatrix();
							GL.glRotatef(rotation.y, 0F, 1F, 0F);
							GL.glRotatef(rotation.x, 1F, 0F, 0F);
							GL.glRotatef(rotation.z, 0F, 0F, 1F);
		
							GL.glScalef(scale.x, scale.y, scale.z);
							
							GL.glPushMatrix();
							GL.glScalef(size.x, size.y, size.z);
							model.render(list);
					
							GL.glPopMatrix();
							
							// Both branches pop the outer matrix exactly once. drawBox runs after
							// that pop because getBox(rotation, scale) already applies rotation
							// and scale to the box.
							if(this.model.isSolid()) {
								drawOutline();
		
								GL.glPopMatrix();
								
								GL.glPushMatrix();
								drawBox();								
								GL.glPopMatrix();
								
								GlState.end();

							} else {
								GL.glPopMatrix();
							}
							
							break;
						}
						case ADVANCED:{
							GL.glPushMatrix();
							GL.glRotatef(rotation.y, 0F, 1F, 0F);
							GL.glRotatef(rotation.x, 1F, 0F, 0F);
							GL.glRotatef(rotation.z, 0F, 0F, 1F);
				
							GL.glScalef(scale.x, scale.y, scale.z);
							
							GL.glPushMatrix();
							GL.glScalef(size.x, size.y, size.z);
							model.render(list);
							
							GL.glPopMatrix();
							if(this.model.isSolid()) {
								drawOutline();
								
								GL.glPopMatrix();
								
								// drawBox makes no matrix changes, so no push/pop is needed here.
								drawBox();
								
								GlState.end();

							} else {
								GL.glPopMatrix();
							}
							break;
						}
						default:{
							break;
						}
					}
					
					break;
				}
				case STANDARD:{
					// STANDARD mode centres on the block, rotates, then moves by the model's own
					// offset in rotated space, so the offset turns with the model. No push is
					// needed because renderAt pops everything.
					Vector3f off = model.getOffset();
					switch (type){
						case STANDARD:
						case ADVANCED: {
							GL.glTranslatef(0.5f, 0.5f, 0.5f);
							GL.glRotatef(rotation.y, 0F, 1F, 0F);
							GL.glRotatef(rotation.x, 1F, 0F, 0F);
							GL.glRotatef(rotation.z, 0F, 0F, 1F);

							GL.glTranslatef(off.x, off.y, off.z);
							
							GL.glScalef(scale.x, scale.y, scale.z);
	
							GL.glPushMatrix();
							GL.glScalef(size.x, size.y, size.z);
							model.render(list);
					
							GL.glPopMatrix();
							
							if(this.model.isSolid()) {
								drawOutline();
								
								GlState.end();

							}
							break;
						}
						default:{
							break;
						}
					}
					
					break;
				}
			}
		}
	}
	
	/**
	 * Draws the twelve edges of getBox(rotation, scale) as 24 GL_LINES vertices in unrotated
	 * space.
	 */
	private void drawBox(){
		BufferBuilder tessellator = Tessellators.getBuffer();

		tessellator.startDrawing(GL11.GL_LINES);
		
		BoundingBox box = model.getBox(rotation, scale);

		tessellator.addVertex(box.maxX, box.minY, box.minZ);
		tessellator.addVertex(box.maxX, box.minY, box.maxZ);

		tessellator.addVertex(box.maxX, box.minY, box.maxZ);
		tessellator.addVertex(box.minX, box.minY, box.maxZ);

		tessellator.addVertex(box.maxX, box.minY, box.minZ);
		tessellator.addVertex(box.minX, box.minY, box.minZ);

		tessellator.addVertex(box.minX, box.minY, box.minZ);
		tessellator.addVertex(box.minX, box.minY, box.maxZ);

		tessellator.addVertex(box.minX, box.minY, box.maxZ);
		tessellator.addVertex(box.minX, box.maxY, box.maxZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.maxZ);
		tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
		
		tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
		tessellator.addVertex(box.maxX, box.minY, box.maxZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.maxZ);
		tessellator.addVertex(box.minX, box.maxY, box.minZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.minZ);
		tessellator.addVertex(box.minX, box.minY, box.minZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.minZ);
		tessellator.addVertex(box.maxX, box.maxY, box.minZ);
		
		tessellator.addVertex(box.maxX, box.maxY, box.minZ);
		tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
		
		tessellator.addVertex(box.maxX, box.maxY, box.minZ);
		tessellator.addVertex(box.maxX, box.minY, box.minZ);

		tessellator.draw();

		// These flags are set after draw(), so they apply to whatever is drawn next, not to this
		// box.
		RenderList renderList = GlState.begin(true);
		renderList.setNoDepthX(true);
		renderList.setNoDepthY(true);
	}
	
	/**
	 * Draws the same twelve edges in red with 2-pixel lines and depth flags off, using the box at
	 * zero rotation and unit scale. The caller's matrix already holds the rotation and scale.
	 */
	private void drawOutline() {
		RenderList list = GlState.begin(true);
		list.setNoDepthX(false);
		list.setNoDepthY(false);

		GL.glColor4f(1f, 0.25f, 0.25f, 1f);
		GL11.glLineWidth(2F);

		BufferBuilder tessellator = Tessellators.getBuffer();
		
		tessellator.startDrawing(GL11.GL_LINES);
		
		BoundingBox box = model.getBox(minPreview, maxPreview);

		tessellator.addVertex(box.maxX, box.minY, box.minZ);
		tessellator.addVertex(box.maxX, box.minY, box.maxZ);

		tessellator.addVertex(box.maxX, box.minY, box.maxZ);
		tessellator.addVertex(box.minX, box.minY, box.maxZ);

		tessellator.addVertex(box.maxX, box.minY, box.minZ);
		tessellator.addVertex(box.minX, box.minY, box.minZ);

		tessellator.addVertex(box.minX, box.minY, box.minZ);
		tessellator.addVertex(box.minX, box.minY, box.maxZ);

		tessellator.addVertex(box.minX, box.minY, box.maxZ);
		tessellator.addVertex(box.minX, box.maxY, box.maxZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.maxZ);
		tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
		
		tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
		tessellator.addVertex(box.maxX, box.minY, box.maxZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.maxZ);
		tessellator.addVertex(box.minX, box.maxY, box.minZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.minZ);
		tessellator.addVertex(box.minX, box.minY, box.minZ);
		
		tessellator.addVertex(box.minX, box.maxY, box.minZ);
		tessellator.addVertex(box.maxX, box.maxY, box.minZ);
		
		tessellator.addVertex(box.maxX, box.maxY, box.minZ);
		tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
		
		tessellator.addVertex(box.maxX, box.maxY, box.minZ);
		tessellator.addVertex(box.maxX, box.minY, box.minZ);

		tessellator.draw();	
	}
	
	public ConnectionType getPlaceType(){
		return this.placeType;
	}
	
	/**
	 * Returns the live vector; ModelPlaceItem wraps its components in place.
	 */
	public Vector3f getRotation(){
		return this.rotation;
	}
	
	public Vector3f getScale(){
		return this.scale;
	}
	
	public Vector3f getOffset(){
		return this.offset;
	}
	
	public PlaceableModel getModel(){
		return this.model;
	}
	
	public void setPlaceType(ConnectionType type){
		this.placeType = type;
	}
	
	/**
	 * A placed model keeps its rotation as its start point and its scale as its end point; these
	 * take them over from one.
	 */
	public void setStartPoint(Vector3f rotation){
		this.setRotation(rotation);
	}

	public void setEndPoint(Vector3f scale){
		this.setScale(scale);
	}

	public void setRotation(Vector3f rotation){
		this.rotation = rotation;
	}
	
	public void setScale(Vector3f scale){
		this.scale = scale;
	}
	
	public void setOffset(Vector3f offset){
		this.offset = offset;
	}
	
	public void setModel(PlaceableModel model){
		this.model = model;
	}

}
