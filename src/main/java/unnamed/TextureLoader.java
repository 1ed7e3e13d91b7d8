/*
 * Loads and binds textures by file extension and finds the living entity under the viewer's
 * crosshair. PNG paths go through the game texture registry and DDS paths through TextureManager.
 * rayTrace first gets a hit distance from getHitDistance, which walks the look ray past non-solid
 * blocks via traceRecursive, then tests entity boxes along that ray.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;

import javax.annotation.Nullable;

public class TextureLoader
{
  
  public static void loadTexture(ResourceLocation location)
  {
    loadTexture(location, true);
  }
  
  public static void loadTexture(ResourceLocation location, boolean register)
  {
    // A location is registered only when its lookup returns null; paths ending in neither
    // extension are neither registered nor bound.
    if (register)
    {
      
      if (location.getPath().endsWith(".png"))
      {
        if (GameClient.getInstance().getTextureRegistry().getTexture(location) == null)
        {
          GameClient.getInstance().getTextureRegistry().register(location, new ResourceLoadingTask(location));
        }
      }
      else if (location.getPath().endsWith(".dds"))
      {
        if (TextureManager.getTexture(location) == null)
        {
          TextureManager.register(location, new TextureFile(location));
        }
      }
    }
    
    if (location.getPath().endsWith(".png"))
    {
      GameClient.getInstance().getTextureRegistry().bindTexture(location);
    }
    else if (location.getPath().endsWith(".dds"))
    {
      TextureManager.bindUnit0(location);
    }
  }
  
  private static void reloadTexture(ResourceLocation location)
  {
    // Matches the extension without the dot, so any path ending in the letters png or dds takes
    // that branch.
    if (location.getPath().endsWith("png"))
    {
      GameClient.getInstance().getTextureRegistry().bindTexture(location);
    }
    else if (location.getPath().endsWith("dds"))
    {
      TextureManager.bindUnit0(location);
    }
  }
  
  @Nullable
  public static EntityLiving rayTrace(double range, float partialTicks)
  {
  
    try
    {
      
      EntityLiving viewer = GameClient.getInstance().viewEntity;
      
      // Falls back to the player when no view entity is set. If both are null, the resulting
      // exception is caught and null is returned.
      if (viewer == null)
      {
        viewer = GameClient.getInstance().player;
      }
      
      double distance = getHitDistance(viewer, partialTicks, range);
      EntityLiving closest = null;
      double closestDistance = distance;
      World world = viewer.world;
      RayTraceResult blockHit = viewer.rayTrace(distance, 0.5F);
      Vec3 eyePos = viewer.getPosition(partialTicks);
      eyePos.yPos += (double) viewer.getEyeHeight();
      
      if (blockHit != null)
      {
        // When a block is hit, the distance is computed again, using the previous distance as the
        // range.
        distance = getHitDistance(viewer, partialTicks, distance);
      }
      
      Vec3 look = viewer.getLookVec();
      Vec3 end = eyePos.add(look.xPos * distance,
          look.yPos * distance,
          look.zPos * distance);
      // Candidates are the entities other than the viewer inside the viewer's box, stretched along
      // the look vector to the hit distance.
      List candidates = world.getEntitiesExcluding(viewer,
          BoundingBox
              .of(viewer.posX
                  - (double) (viewer.width / 2.0F),
                  viewer.posY,
                  viewer.posZ
                      - (double) (viewer.width / 2.0F),
                  viewer.posX + (double) (viewer.width / 2.0F),
                  viewer.posY + (double) viewer.height,
                  viewer.posZ + (double) (viewer.width / 2.0F))
              .addCoord(look.xPos * distance,
                  look.yPos * distance,
                  look.zPos * distance));
      
      for (int index = 0;
           index < candidates.size();
           ++index)
      {
        
        Entity entity = (Entity) candidates.get(index);
        
        if (!(entity instanceof EntityLiving) || entity.isRemoved())
        {
          continue;
        }
        
        // Closeness is judged by the distance from the viewer to the entity, not by where the ray
        // enters its box. Only entities nearer than the block hit distance can win.
        double entityDistance = viewer.getDistanceTo(entity);
        BoundingBox box = BoundingBox
            .of(entity.posX
                - (double) (entity.width / 2.0F),
                entity.posY,
                entity.posZ
                    - (double) (entity.width / 2.0F),
                entity.posX
                    + (double) (entity.width / 2.0F),
                entity.posY + (double) entity.height,
                entity.posZ
                    + (double) (entity.width / 2.0F));
        RayTraceResult hit = box.intercept(eyePos, end);
        
        if (hit != null && entityDistance < closestDistance)
        {
          closest = (EntityLiving) entity;
          closestDistance = entityDistance;
        }
      }
      return closest;
    } catch (Throwable e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  private static double getHitDistance(EntityLiving viewer, float partialTicks,
      double range)
  {
    Vec3 start = viewer.getPosition(partialTicks);
    start.yPos += (double) viewer.getEyeHeight();
    return traceRecursive(viewer, start, partialTicks, range, 0, 0.0D);
  }
  
  // Follows the look ray through non-solid blocks, up to 20 steps
  private static double traceRecursive(EntityLiving viewer, Vec3 start, float partialTicks,
      double range, int depth, double travelled)
  {
    // depth is incremented after the test, so up to 21 calls can trace before giving up.
    if (depth++ <= 20 && range - travelled > 0.0D)
    {
      Vec3 look = viewer.getLookVec();
      
      Vec3 end = start.add(look.xPos * (range - travelled),
          look.yPos * (range - travelled),
          look.zPos * (range - travelled));
      RayTraceResult hit = viewer.world.rayTraceBlocks(start, end);
      
      if (hit != null)
      {
        Block2 block = viewer.world.getBlock(hit.blockX, hit.blockY,
            hit.blockZ);
        
        if (block != null)
        {
          
          // Blocks whose class name contains BlockFrame stop the ray even when they are not solid.
          if (block.getClass().getName().contains("BlockFrame"))
          {
            return hit.hitVec
                .distance(viewer.getPosition(partialTicks));
          }
          
          if (!block.getMaterial().isSolid())
          {
            // The next segment starts one look-vector length past the hit. travelled grows by the
            // distance from this segment's start to that point, so each non-solid block shortens
            // the remaining range.
            Vec3 next = hit.hitVec.add(look.xPos, look.yPos, look.zPos);
            return traceRecursive(viewer,
                next,
                partialTicks, range, depth, travelled + next.distance(start));
          }
          
          return hit.hitVec.distance(viewer.getPosition(partialTicks));
        }
      }
    }
    
    // No hit, a null block, too many steps or no range left all yield the full range.
    return range;
  }
}
