/*
 * Defines the connector block, which has no shape of its own: its collision boxes and ray-trace
 * hits come from the ConnectionPoints stored in the ConnectorTile at its position. A tile's cached
 * connections are placed at this block, while its linked connections are placed relative to the
 * tile that owns them. The block reports itself as air when its tile holds no connections, and it
 * creates a ConnectorTile for every meta value. It refuses removal by players and by entities.
 */
package unnamed;

import java.util.List;

public class ConnectorBlock extends Block2 {

   /**
    * Two variants, each carrying a byte meta value that getMeta returns.
    */
   public enum Variant {
      ADVANCED((byte)0),
      STANDARD((byte)1);

      private final byte meta;

      private Variant(byte meta) {
         this.meta = meta;
      }

      public byte getMeta() {
         return this.meta;
      }
   }

   /**
    * How a connection takes part in physics here: ADVANCED uses the point's own box, STANDARD the
    * block's collision box, EMPTY only the ray trace, and ADVANCED_NO_COLLISION neither collisions
    * nor ray traces in ConnectorBlock.
    */
   public enum ConnectionType {
      ADVANCED((byte)0),
      STANDARD((byte)1),
      EMPTY((byte)2),
      ADVANCED_NO_COLLISION((byte)3);
      private final byte meta;

      private ConnectionType(byte meta) {
         this.meta = meta;
      }

      public byte getMeta() {
         return this.meta;
      }

      @Override
      public String toString() {
         // Each meta value is unique, so every constant matches its own label;
         // ADVANCED_NO_COLLISION falls through to the last line.
         if (this.meta == ADVANCED.getMeta()) return "Расширенный";
         if (this.meta == STANDARD.getMeta()) return "Стандартный";
         if (this.meta == EMPTY.getMeta()) return "Проходимый";
         return "Расширенный без проверки касания";
      }
   }

   /** Second name of setCreativeTab: the model blocks' tab is their model handler. */
   public Block2 setModelHandler(CreativeTabs tab) {
      return this.setCreativeTab(tab);
   }

   /** The icon drawn in place of the block, set by subclasses that register one. */
   public IIcon emptyIcon;


   /**
    * A false hasCollisionWithAxes calls setNoCollision; the step sound follows the material, and
    * materials not listed keep the default from Block2.
    */
   public ConnectorBlock(Material material, boolean hasCollisionWithAxes, String displayName) {
      super(material);
      this.setBlockName(displayName);
      if (!hasCollisionWithAxes) this.setNoCollision();
      if (material == Material.rock) this.setStepSound(Block2.soundTypeStone);
      else if (material == Material.wood) this.setStepSound(Block2.soundTypeWood);
      else if (material == Material.iron) this.setStepSound(Block2.soundTypeMetal);
      else if (material == Material.glass) this.setStepSound(Block2.soundTypeGlass);
      else if (material == Material.cloth) this.setStepSound(Block2.soundTypeCloth);
      else if (material == Material.ground) this.setStepSound(Block2.soundTypeGravel);
      else if (material == Material.grass) this.setStepSound(Block2.soundTypeGrass);
   }


    @Override
    public void addCollisionBoxesToList(World aWorld, int aX, int aY, int aZ, BoundingBox aABB, List aABBList, Entity aEntity) {
        // Only positions whose tile is a ConnectorTile add boxes; any other tile contributes
        // nothing.
        TileEntity te = aWorld.getTileEntity(aX, aY, aZ);
        if (te instanceof ConnectorTile) collectConnections((ConnectorTile) te, aWorld, aX, aY, aZ, aABB, aABBList, aEntity);
    }

    private void collectConnections(ConnectorTile cTile, World aWorld, int aX, int aY, int aZ, BoundingBox aABB, List aABBList, Entity aEntity) {

      // Linked connections belong to another tile, so their boxes are placed at that tile's
      // coordinates rather than at (aX, aY, aZ).
      for (ConnectionPoint c : cTile.getLinkedConnections()) {
            if (c == null) continue;
            ConnectionType type = c.getType();

            if (type == ConnectionType.ADVANCED) {
                ConnectorTile otherTile = c.getTile();
                BoundingBox bb = c.computeBox(otherTile.xCoord, otherTile.yCoord, otherTile.zCoord);
                // computeBox returns the point's own box field, so the list receives that instance
                // and not a copy.
                if (bb != null && aABB.intersectsWith(bb)) aABBList.add(bb);
            } else if (type == ConnectionType.STANDARD) {
                ConnectorTile otherTile = c.getTile();
                // STANDARD points use the ordinary block collision box at the owning tile's
                // position.
                BoundingBox bb = getCollisionBoundingBox(aWorld, otherTile.xCoord, otherTile.yCoord, otherTile.zCoord);
                if (bb != null && aABB.intersectsWith(bb)) aABBList.add(bb);
            }
        }
      // Cached connections belong to this tile, so both box kinds use this block's coordinates;
      // EMPTY and ADVANCED_NO_COLLISION add no box in either loop.
      for (ConnectionPoint c : cTile.getCachedConnections()) {
            ConnectionType type = c.getType();

            if (type == ConnectionType.ADVANCED) {
            	BoundingBox bb = c.computeBox(aX, aY, aZ);
                if (bb != null && aABB.intersectsWith(bb)) aABBList.add(bb);
            } else if (type == ConnectionType.STANDARD) {
            	BoundingBox bb = getCollisionBoundingBox(aWorld, aX, aY, aZ);
                if (bb != null && aABB.intersectsWith(bb)) aABBList.add(bb);
            }
        }
    }


   @Override
   public BoundingBox getSelectedBoundingBox(World worldIn, int x, int y, int z) {
	// The selection outline is the block bounds shifted to the block position, built as a new box
	// on each call.
	return BoundingBox.getBoundingBox((double)x + minX, (double)y + minY, (double)z + minZ, (double)x + maxX, (double)y + maxY, (double)z + maxZ);
   }

   @Override
   public BoundingBox getCollisionBoundingBox(World worldIn, int x, int y, int z) {
       return super.getCollisionBoundingBox(worldIn, x, y, z);
   }

   /**
    * Finds the nearest connection box crossed by the segment aP1 to aP2, working relative to the
    * block corner so that local boxes need no shifting.
    */
   private RayTraceResult collisionRayTraceParallel(ConnectorTile cTile, World aWorld, int aX, int aY, int aZ, Vec3 aP1, Vec3 aP2) {
    	
	  // Both ends move into local space; for a block at (10, 64, 5), a start of (10.5, 65, 5.5)
	  // becomes relStart (0.5, 1, 0.5).
	  Vec3 relStart = aP1.add(-aX,-aY,-aZ);
      Vec3 relEnd = aP2.add(-aX,-aY,-aZ);
      	
      // Starts one unit beyond the segment length, so the first hit on the segment always replaces
      // it, and later hits win only when strictly closer.
      double minDist = relEnd.distance(relStart) +1;
      RayTraceResult result = null, hit;
      ConnectionPoint f = null;
      BoundingBox bb;

      //кешированные связи
      for (ConnectionPoint c : cTile.getCachedConnections()) {
          ConnectionType type = c.getType();
          if (type == ConnectionType.ADVANCED) {
              // The local box has no block offset, which matches the relative ray.
              bb = c.computeLocalBox();
              if (bb != null) {
                  hit = bb.calculateIntercept(relStart, relEnd);
                  if (hit != null) {
                      double dist = hit.hitVec.distance(relStart);
                      if (dist < minDist) {
                          minDist = dist;
                          result = hit;
                          f = c;
                      }
                  }
              }
          } else if (type == ConnectionType.STANDARD || type == ConnectionType.EMPTY) {
              // STANDARD and EMPTY both use the plain block collision box shifted back by the
              // block position; unlike in collisions, EMPTY connections can be hit here.
              bb = super.getCollisionBoundingBox(aWorld, aX, aY, aZ);
              if (bb != null) {
                  bb = BoundingBox.getBoundingBox(bb.minX - aX, bb.minY - aY, bb.minZ - aZ, bb.maxX - aX, bb.maxY - aY, bb.maxZ - aZ);
                  hit = bb.calculateIntercept(relStart, relEnd);
                  if (hit != null) {
                      double dist = hit.hitVec.distance(relStart);
                      if (dist < minDist) {
                          minDist = dist;
                          result = hit;
                          f = c;
                      }
                  }
              }
          }
      }

      //связи от другого
      for (ConnectionPoint c : cTile.getLinkedConnections()) {
          if (c == null) continue;
          ConnectionType type = c.getType();
          if (type == ConnectionType.ADVANCED) {
              ConnectorTile otherTile = c.getTile();
              // Passing the other tile's position minus this block's position puts that tile's box
              // into this block's local space.
              bb = c.computeBoxAt(otherTile.xCoord - aX, otherTile.yCoord - aY, otherTile.zCoord - aZ);
              if (bb != null) {
                  hit = bb.calculateIntercept(relStart, relEnd);
                  if (hit != null) {
                      double dist = hit.hitVec.distance(relStart);
                      if (dist < minDist) {
                          minDist = dist;
                          result = hit;
                          f = c;
                      }
                  }
              }
          } else if (type == ConnectionType.STANDARD || type == ConnectionType.EMPTY) {
              ConnectorTile otherTile = c.getTile();
              // The coordinates are already relative, so the box from super comes out in local
              // space without another shift.
              bb = super.getCollisionBoundingBox(aWorld, otherTile.xCoord - aX, otherTile.yCoord - aY, otherTile.zCoord - aZ);
              if (bb != null) {
                  hit = bb.calculateIntercept(relStart, relEnd);
                  if (hit != null) {
                      double dist = hit.hitVec.distance(relStart);
                      if (dist < minDist) {
                          minDist = dist;
                          result = hit;
                          f = c;
                      }
                  }
              }
          }
      }

      // No box was crossed, so the whole block counts as missed.
      if (result == null) return null;

      // The hit is reported for this block, with the hit vector moved back to world coordinates by
      // adding the block position.
      result = new RayTraceResult(
              aX, aY, aZ,
              result.sideHit,
              result.hitVec.add(
                      aX,
                      aY,
                      aZ
              )
      );

      // The winning ConnectionPoint travels in hitInfo, so callers can tell which connection was
      // hit.
      result.hitInfo = f;

      return result;
  }

   @Override
   public final RayTraceResult collisionRayTrace(World worldIn, int x, int y, int z, Vec3 start, Vec3 end) {
	      TileEntity te = worldIn.getTileEntity(x, y, z);
	      // Positions without a ConnectorTile cannot be hit at all.
	      if (te instanceof ConnectorTile == true) return collisionRayTraceParallel((ConnectorTile) te, worldIn, x, y, z, start, end);
	      return null;
	}


	
   @Override
   public boolean removedByPlayer(World world, PlayerEntity2 player, int x, int y, int z) {
       // Always false, so a player breaking the block never removes it through this path.
       return false;
   }

   /**
    * Looks only at linked connections; the tile's own cached connections are not counted.
    */
   public static boolean hasConnections(ConnectorTile cTile) {
        return cTile.getLinkedConnections().size() > 0;
   }
   
   @Override
   public boolean isAir(IBlockAccess aW, int aX, int aY, int aZ) {
	   // Counts as air when there is no ConnectorTile or when both of its connection lists are
	   // empty.
	   TileEntity te = aW.getTileEntity(aX,aY,aZ);
	   if (te instanceof ConnectorTile == true) {
		   ConnectorTile cTile = (ConnectorTile) te;
		   return cTile.getCachedConnections().isEmpty() && cTile.getLinkedConnections().isEmpty();
	   }
	   return true;
   }
   
   @Override
   public TileEntity createTileEntity(World worldIn, int meta) {
	      // Every meta value gets a fresh ConnectorTile; ConnectorTile.placeConnection casts the
	      // new tile to that type right after setBlock.
	      return new ConnectorTile();
	   }

   @Override
   public boolean canProvidePower() {
      return false;
   }



   @Override
   public boolean canEntityDestroy() {
       return false;
   }


}
