/*
 * Immutable integer block position whose offset and arithmetic helpers each return a new position,
 * or the same instance when the offset is zero. A position packs into one long with 26 bits of x,
 * 12 of y and 26 of z, and unpacks back with sign extension. Two box iterators visit every
 * position between two corners, with x changing fastest, then y, then z. One yields new immutable
 * positions, and the other keeps moving a single MutableBlockPos. MutableBlockPos keeps its own
 * coordinate fields and overrides the getters, and PooledMutableBlockPos recycles such objects
 * through a shared, synchronized pool of at most 100 entries.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import javax.annotation.concurrent.Immutable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Immutable
public class BlockPos3 extends BlockPos2 {
   public static Logger LOGGER = LogManager.getLogger();
   public static BlockPos3 ZERO = new BlockPos3(0, 0, 0);
   /**
    * The bit widths sum to 64: x and z get 26 bits each, which leaves Y_BITS = 12. The packed
    * ranges are -33554432..33554431 for x and z and -2048..2047 for y.
    */
   public static int X_BITS = 26;
   public static int Z_BITS = X_BITS;
   public static int Y_BITS = 64 - X_BITS - Z_BITS;
   /**
    * Field layout from low to high: z in bits 0..25, y in bits 26..37 (Y_SHIFT 26), x in bits
    * 38..63 (X_SHIFT 26 + 12 = 38).
    */
   public static int Y_SHIFT = 0 + Z_BITS;
   public static int X_SHIFT = Y_SHIFT + Y_BITS;
   /**
    * Each mask keeps the low n bits of a coordinate, e.g. Y_MASK = 4095, so a negative value is
    * stored as its two's-complement bits truncated to the field width.
    */
   public static long X_MASK = (1L << X_BITS) - 1L;
   public static long Y_MASK = (1L << Y_BITS) - 1L;
   public static long Z_MASK = (1L << Z_BITS) - 1L;

   public BlockPos3(int x, int y, int z) {
	  super(x, y, z);
   }

   public BlockPos3(double x, double y, double z) {
	  super(x, y, z);
   }
   
   public BlockPos3(Entity sourceEntity) {
	  this(sourceEntity.posX, sourceEntity.posY, sourceEntity.posZ);
   }

   public BlockPos3(BlockPos2 source) {
	  this(source.getX(), source.getY(), source.getZ());
   }

   /**
    * A zero offset returns this instead of a copy. Otherwise the sums go to the double constructor
    * of BlockPos2, which decides how fractions become integers.
    */
   public BlockPos3 offset(double dx, double dy, double dz) {
      return dx == 0.0D && dy == 0.0D && dz == 0.0D ? this : new BlockPos3((double)this.getX() + dx, (double)this.getY() + dy, (double)this.getZ() + dz);
   }

   public BlockPos3 offset(int dx, int dy, int dz) {
      return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos3(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
   }

   /**
    * Component-wise sum. The zero check lets adding the origin return the same instance, and
    * subtract below works the same way with differences.
    */
   public BlockPos3 add(BlockPos2 sourcePos) {
      return sourcePos.getX() == 0 && sourcePos.getY() == 0 && sourcePos.getZ() == 0 ? this : new BlockPos3(this.getX() + sourcePos.getX(), this.getY() + sourcePos.getY(), this.getZ() + sourcePos.getZ());
   }

   public BlockPos3 subtract(BlockPos2 sourcePos) {
      return sourcePos.getX() == 0 && sourcePos.getY() == 0 && sourcePos.getZ() == 0 ? this : new BlockPos3(this.getX() - sourcePos.getX(), this.getY() - sourcePos.getY(), this.getZ() - sourcePos.getZ());
   }

   /**
    * Each direction helper delegates to offset(Axis, n), so a negative n moves the opposite way
    * and n = 0 returns this.
    */
   public BlockPos3 up() {
      return this.up(1);
   }

   public BlockPos3 up(int n) {
      return this.offset(Axis.UP, n);
   }

   public BlockPos3 down() {
      return this.down(1);
   }

   public BlockPos3 down(int n) {
      return this.offset(Axis.DOWN, n);
   }

   public BlockPos3 north() {
      return this.north(1);
   }

   public BlockPos3 north(int n) {
      return this.offset(Axis.NORTH, n);
   }

   public BlockPos3 south() {
      return this.south(1);
   }

   public BlockPos3 south(int n) {
      return this.offset(Axis.SOUTH, n);
   }

   public BlockPos3 west() {
      return this.west(1);
   }

   public BlockPos3 west(int n) {
      return this.offset(Axis.WEST, n);
   }

   public BlockPos3 east() {
      return this.east(1);
   }

   public BlockPos3 east(int n) {
      return this.offset(Axis.EAST, n);
   }

   public BlockPos3 offset(Axis axis) {
      return this.offset(axis, 1);
   }

   /**
    * Adds n times the axis's unit offsets to each component. For example, if UP's offsets are
    * (0,1,0), up(3) from (1,2,3) gives (1,5,3).
    */
   public BlockPos3 offset(Axis axis, int n) {
      return n == 0 ? this : new BlockPos3(this.getX() + axis.getOffsetX() * n, this.getY() + axis.getOffsetY() * n, this.getZ() + axis.getOffsetZ() * n);
   }

   /**
    * Cross product of the two vectors: for example (1,0,0) × (0,1,0) = (0·0 − 0·1, 0·0 − 1·0, 1·1
    * − 0·0) = (0,0,1).
    */
   public BlockPos3 crossProduct(BlockPos2 sourcePos) {
      return new BlockPos3(this.getY() * sourcePos.getZ() - this.getZ() * sourcePos.getY(), this.getZ() * sourcePos.getX() - this.getX() * sourcePos.getZ(), this.getX() * sourcePos.getY() - this.getY() * sourcePos.getX());
   }

   /**
    * Masks each coordinate to its field and ORs the three fields together. Example (1, -1, 2): x
    * gives 1 << 38, y gives 4095 << 26 and z gives 2. A coordinate outside the ranges above loses
    * its high bits.
    */
   public long toLong() {
      return ((long)this.getX() & X_MASK) << X_SHIFT | ((long)this.getY() & Y_MASK) << Y_SHIFT | (long)this.getZ() & Z_MASK;
   }

   /**
    * Recovers each field by shifting it to the top of the long, then arithmetic-shifting it back
    * down, which restores the sign. For y, a left shift of 26 moves bits 26..37 to 52..63, and >>
    * 52 turns 4095 back into -1. For x the left shift is 0, so >> 38 alone is enough.
    */
   public static BlockPos3 fromLong(long l) {
      int x = (int)(l << 64 - X_SHIFT - X_BITS >> 64 - X_BITS);
      int y = (int)(l << 64 - Y_SHIFT - Y_BITS >> 64 - Y_BITS);
      int z = (int)(l << 64 - Z_BITS >> 64 - Z_BITS);
      return new BlockPos3(x, y, z);
   }

   /**
    * The corners are normalised first, so from and to may be given in any order, and both corners
    * are included. Each call to iterator() starts a new traversal, so the Iterable can be looped
    * over more than once.
    */
   public static Iterable<BlockPos3> getAllInBox(BlockPos3 from, BlockPos3 to) {
      final BlockPos3 min = new BlockPos3(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
      final BlockPos3 max = new BlockPos3(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
      return new Iterable<BlockPos3>() {
         @Override
         public Iterator<BlockPos3> iterator() {
            return new AbstractIterator<BlockPos3>() {
               public BlockPos3 current = null;

               public BlockPos3 nextPos() {
                  // A null current marks the not-yet-started state, so the first call returns min
                  // itself.
                  if(this.current == null) {
                     this.current = min;
                     return this.current;
                  } else if(this.current.equals(max)) {
                     return this.endOfData();
                  } else {
                     int x = this.current.getX();
                     int y = this.current.getY();
                     int z = this.current.getZ();
                     // Odometer order: x advances until it reaches max, then wraps to min while y
                     // advances, then both wrap while z advances. Example box (0,0,0)-(1,1,0):
                     // (0,0,0), (1,0,0), (0,1,0), (1,1,0).
                     if(x < max.getX()) {
                        ++x;
                     } else if(y < max.getY()) {
                        x = min.getX();
                        ++y;
                     } else if(z < max.getZ()) {
                        x = min.getX();
                        y = min.getY();
                        ++z;
                     }
                     this.current = new BlockPos3(x, y, z);
                     return this.current;
                  }
               }

               public BlockPos3 computeNext() {
                  return this.nextPos();
               }
            };
         }
      };
   }

   /**
    * Already immutable, so no copy is needed; MutableBlockPos overrides this to take a snapshot.
    */
   public BlockPos3 toImmutable() {
      return this;
   }

   /**
    * Same bounds and order as getAllInBox, but every step returns the same MutableBlockPos, moved
    * in place. A caller that keeps a position past the next step must copy it, e.g. with
    * toImmutable.
    */
   public static Iterable<BlockPos3.MutableBlockPos> getAllInBoxMutable(BlockPos3 from, BlockPos3 to) {
      final BlockPos3 min = new BlockPos3(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
      final BlockPos3 max = new BlockPos3(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
      return new Iterable<BlockPos3.MutableBlockPos>() {
         @Override
         public Iterator<BlockPos3.MutableBlockPos> iterator() {
            return new AbstractIterator<BlockPos3.MutableBlockPos>() {
               public BlockPos3.MutableBlockPos current = null;

               public BlockPos3.MutableBlockPos nextPos() {
                  if(this.current == null) {
                     // The single object is created on the first step and reused for the rest of
                     // this iterator.
                     this.current = new BlockPos3.MutableBlockPos(min.getX(), min.getY(), min.getZ());
                     return this.current;
                  } else if(this.current.equals(max)) {
                     return this.endOfData();
                  } else {
                     int x = this.current.getX();
                     int y = this.current.getY();
                     int z = this.current.getZ();
                     if(x < max.getX()) {
                        ++x;
                     } else if(y < max.getY()) {
                        x = min.getX();
                        ++y;
                     } else if(z < max.getZ()) {
                        x = min.getX();
                        y = min.getY();
                        ++z;
                     }

                     // Writing the fields directly moves the returned object, so the position
                     // handed out on the previous step changes too.
                     this.current.x = x;
                     this.current.y = y;
                     this.current.z = z;
                     return this.current;
                  }
               }

               public BlockPos3.MutableBlockPos computeNext() {
                  return this.nextPos();
               }
            };
         }
      };
   }
   
	/**
	 * Implements BlockPos2's cross by delegating to crossProduct, so the result is a BlockPos3.
	 */
	@Override
	public BlockPos2 cross(BlockPos2 vector) {
		return crossProduct(vector);
	}
   
   /**
    * Stores coordinates in its own public fields and overrides the three getters, so every
    * inherited method here that reads getX, getY or getZ sees the current values.
    */
   public static class MutableBlockPos extends BlockPos3 {
      public int x;
      public int y;
      public int z;

      public MutableBlockPos() {
         this(0, 0, 0);
      }

      public MutableBlockPos(BlockPos3 pos) {
         this(pos.getX(), pos.getY(), pos.getZ());
      }

      public MutableBlockPos(int x, int y, int z) {
         // The superclass is built with zeros; the real values live in the fields below and are
         // read through the overridden getters.
         super(0, 0, 0);
         this.x = x;
         this.y = y;
         this.z = z;
      }

      @Override
      public int getX() {
         return this.x;
      }

      @Override
      public int getY() {
         return this.y;
      }

      @Override
      public int getZ() {
         return this.z;
      }

      /**
       * Overwrites all three coordinates and returns this, so calls can be chained.
       */
      public BlockPos3.MutableBlockPos setPos(int x, int y, int z) {
         this.x = x;
         this.y = y;
         this.z = z;
         return this;
      }

      public BlockPos3.MutableBlockPos setPosFloored(double x, double y, double z) {
         return this.setPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
      }

      public BlockPos3.MutableBlockPos setPosFromVec(Entity sourceEntity) {
         return this.setPosFloored(sourceEntity.posX, sourceEntity.posY, sourceEntity.posZ);
      }

      public BlockPos3.MutableBlockPos setPosFromBlock(BlockPos2 pos) {
         return this.setPos(pos.getX(), pos.getY(), pos.getZ());
      }

      public BlockPos3.MutableBlockPos move(Axis axis) {
         return this.move(axis, 1);
      }

      /**
       * Moves this object n steps along the axis in place, unlike offset, which builds a new
       * position.
       */
      public BlockPos3.MutableBlockPos move(Axis axis, int n) {
         return this.setPos(this.x + axis.getOffsetX() * n, this.y + axis.getOffsetY() * n, this.z + axis.getOffsetZ() * n);
      }
      
      /**
       * Changes only y and leaves x and z as they are.
       */
      public void setY(int yIn) {
    	 this.y = yIn;
      }

      @Override
      public BlockPos3 toImmutable() {
         return new BlockPos3(this);
      }
      
	@Override
	public BlockPos2 cross(BlockPos2 vector) {
		return super.crossProduct(vector);
	}
   }
   
   /**
    * Mutable position that release returns to a shared pool and create hands out again, saving
    * allocations.
    */
   public static class PooledMutableBlockPos extends BlockPos3.MutableBlockPos {
      public boolean released;
      /**
       * Shared by all threads; create and release access it only inside synchronized(pool).
       */
      public static List<BlockPos3.PooledMutableBlockPos> pool = Lists.newArrayList();

      public PooledMutableBlockPos(int x, int y, int z) {
         super(x, y, z);
      }

      public static BlockPos3.PooledMutableBlockPos create() {
         return create(0, 0, 0);
      }

      public static BlockPos3.PooledMutableBlockPos createFloored(double x, double y, double z) {
         return create(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
      }

      public static BlockPos3.PooledMutableBlockPos createFrom(BlockPos2 sourcePos) {
         return create(sourcePos.getX(), sourcePos.getY(), sourcePos.getZ());
      }

      public static BlockPos3.PooledMutableBlockPos create(int x, int y, int z) {
         synchronized(pool) {
            if(!pool.isEmpty()) {
               // Takes the most recently released object (last in, first out). It is reused only
               // if it is non-null and still flagged released. Otherwise it has already been
               // removed from the pool, and a new object is built below.
               BlockPos3.PooledMutableBlockPos pooled = pool.remove(pool.size() - 1);
               if(pooled != null && pooled.released) {
                  // The flag is cleared before setPos2 so that reusing a pooled object does not
                  // trigger the modified-after-release error.
                  pooled.released = false;
                  pooled.setPos2(x, y, z);
                  return pooled;
               }
            }
         }
         return new BlockPos3.PooledMutableBlockPos(x, y, z);
      }

      public void release() {
         synchronized(pool) {
            // The pool holds at most 100 objects. Past that limit the object is only flagged
            // released and is not added.
            if(pool.size() < 100) {
               pool.add(this);
            }
            this.released = true;
         }
      }

      public BlockPos3.PooledMutableBlockPos setPos2(int x, int y, int z) {
         // A write to a released object logs an error with a Throwable for the stack trace, then
         // clears the flag so the object counts as in use again. The write still happens.
         if(this.released) {
            LOGGER.error("PooledMutableBlockPosition modified after it was released.", new Throwable());
            this.released = false;
         }
         // The cast holds because setPos returns this, which is a PooledMutableBlockPos; the other
         // *2 methods below rely on the same fact.
         return (BlockPos3.PooledMutableBlockPos)super.setPos(x, y, z);
      }

      public BlockPos3.PooledMutableBlockPos setPosFromVec2(Entity sourceEntity) {
         return (BlockPos3.PooledMutableBlockPos)super.setPosFromVec(sourceEntity);
      }

      public BlockPos3.PooledMutableBlockPos setPosFloored2(double x, double y, double z) {
         return (BlockPos3.PooledMutableBlockPos)super.setPosFloored(x, y, z);
      }

      public BlockPos3.PooledMutableBlockPos setPosFromBlock2(BlockPos2 pos) {
         return (BlockPos3.PooledMutableBlockPos)super.setPosFromBlock(pos);
      }

      public BlockPos3.PooledMutableBlockPos move3(Axis axis) {
         return (BlockPos3.PooledMutableBlockPos)super.move(axis);
      }

      public BlockPos3.PooledMutableBlockPos move2(Axis axis, int n) {
         return (BlockPos3.PooledMutableBlockPos)super.move(axis, n);
      }
   }
}
