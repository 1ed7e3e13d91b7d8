/*
 * Drives a four-panel flap each tick from the redstone power at its own position. Block metadata
 * picks the facing, the facing picks which of four open flags follows the power state, and each
 * panel's angle then steps toward 83 when open or toward 0 when closed. GermaRenderer reads facing
 * and the angles to turn the drawn flap.
 */
package unnamed;

public class FlapTileEntity extends TileEntity {
	
	/**
	 * Rises by one per powered tick up to 90 and falls by one per unpowered tick down to 0.
	 */
	public int openTicks = 0;
	public float flapAngle1;
	public float flapAngle2;
	public float flapAngle3;
	public float flapAngle4;
	public boolean open1;
	public boolean open2;
	public boolean open3;
	public boolean open4;
	/**
	 * Starts at 180; only metadata 0, 1 and 2 overwrite it, so any other metadata keeps whatever
	 * value was set last.
	 */
	public short facing = 180;

	
	
	@Override
	public void updateEntity() {
		if (world.isBlockPowered(xCoord, yCoord, zCoord)) 
			 {
			        if (openTicks < 90) 
			        {
			            openTicks++;
			        }
			    } 
			    else
			    {
			        if (openTicks > 0) 
			        {
			            openTicks--;
			        }
			    }
		
			    // Проверяем, какую сторону враты закрывает блок
			    int meta = world.getBlockMetadata(xCoord, yCoord, zCoord);
			    if(meta == 0) { facing = 90; }
			    if(meta == 1) { facing = 0; }
			    if(meta == 2) { facing = 270; }
			 
			     
			    // Each step is 0.32 / (0.1 * 3), about 1.067 degrees per tick, so a panel goes
			    // from 0 to the 83-degree limit in about 78 ticks.
			    float maxOpen = 83.0f;
			    float speed = 0.1f;
			    // An angle that passed 83 or dropped below 0 on the previous tick is pulled back
			    // into range here, before this tick's step.
			    if(flapAngle1 > maxOpen) { flapAngle1 = maxOpen; }
			    if(flapAngle1 < 0) { flapAngle1 = 0; }
			    
			    if(flapAngle2 > maxOpen) { flapAngle2 = maxOpen; }
			    if(flapAngle2 < 0) { flapAngle2 = 0; }
			    
			    if(flapAngle3 > maxOpen) { flapAngle3 = maxOpen; }
			    if(flapAngle3 < 0) { flapAngle3 = 0; }
			    
			    if(flapAngle4 > maxOpen) { flapAngle4 = maxOpen; }
			    if(flapAngle4 < 0) { flapAngle4 = 0; }
			    
			    // Задаём значения закрытости переменным четырёх панелей
                 
			    if(world.isBlockPowered(xCoord, yCoord, zCoord)) { 
			        // Only the panel that matches the current facing follows the power; the other
			        // three keep their open flags and go on moving by them.
			        if(this.facing == 90) { open1 = true; }
			        if(this.facing == 0) { open2 = true; }
			        if(this.facing == 180) { open3 = true; }
			        if(this.facing == 270) { open4 = true; }
			    } else { 
			        if(this.facing == 90) { open1 = false; }
			        if(this.facing == 0) { open2 = false; }
			        if(this.facing == 180) { open3 = false; }
			        if(this.facing == 270) { open4 = false; }
			    }
			    
			    if(open1){
			        if(flapAngle1 < maxOpen) {
			            // Example: at 82.5 the check passes and the angle becomes about 83.57,
			            // which the clamp above trims to 83 on the next tick.
			            flapAngle1 += 0.32f / (speed * 3);
			        }
			    } else {
			        if(!(flapAngle1 > maxOpen) && flapAngle1 > 0) {
			            flapAngle1 -= 0.32f / (speed * 3);
			        }
			    }
			    if(open2){
			        if(flapAngle2 < maxOpen) {
			            flapAngle2 += 0.32f / (speed * 3);
			        }
			    } else {
			        if(!(flapAngle2 > maxOpen) && flapAngle2 > 0) {
			            flapAngle2 -= 0.32f / (speed * 3);
			        }
			    }
			    if(open3){
			        if(flapAngle3 < maxOpen) {
			            flapAngle3 += 0.32f / (speed * 3);
			        }
			    } else {
			        if(!(flapAngle3 > maxOpen) && flapAngle3 > 0) {
			            flapAngle3 -= 0.32f / (speed * 3);
			        }
			    }
			    if(open4){
			        if(flapAngle4 < maxOpen) {
			            flapAngle4 += 0.32f / (speed * 3);
			        }
			    } else {
			        if(!(flapAngle4 > maxOpen) && flapAngle4 > 0) {
			            flapAngle4 -= 0.32f / (speed * 3);
			        }
			    
		        
		       }
}
	@Override
	public BoundingBox getRenderBoundingBox() 
	{
		return super.getRenderBoundingBox();
	}
}
