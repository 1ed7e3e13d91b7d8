/*
 * Draws a block whose tile entity (cast to Block) carries per-side covers, overlays, textures and
 * light values, as the main block plus a thin slab for each covered side. renderWorldBlock fills
 * the shared fields tileEntity, world, renderContext, faceBuilder and pass; then renderCurrent
 * draws the main block and renderAllSides draws each cover. Both go through renderAllFaces, which
 * lights each visible face and passes it down renderFaceOrDefault, renderFace, renderFaceWithIcon
 * and renderFaceByDirection. The side field picks which stack getStack returns and which side
 * attributes renderFace reads. Per-face UV rotations, forced icons and forced light on
 * renderContext and this object act as state that each face changes and then restores.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class BaseRenderBlock implements Slot2 {
   public static final int PASS_SOLID = 0;
   public static final int PASS_TRANSLUCENT = 1;
   /**
    * Face indices 0 to 5 follow this order everywhere an int face is used; 6 in setForcedIcon,
    * clearForcedIcon and the side field stands for all faces or no single side.
    */
   public static final int SIDE_DOWN = 0;
   public static final int SIDE_UP = 1;
   public static final int SIDE_NORTH = 2;
   public static final int SIDE_SOUTH = 3;
   public static final int SIDE_WEST = 4;
   public static final int SIDE_EAST = 5;
   public BufferBuilder matrix;
   public BlockRenderBounds renderContext;
   public SmoothLighting faceBuilder;
   public Block2 world;
   public Block tileEntity;
   public boolean skipAo;
   public boolean skipOverlay;
   public boolean inPass;
   public boolean noCollisionCheck;
   public boolean forcedLight;
   public int forcedLightValue;
   /**
    * Indexed by face 0 to 5: when forcedMask[face] is set, getIcon returns forcedIcons[face]
    * instead of the stack's own icon.
    */
   public boolean[] forcedMask;
   public IIcon[] forcedIcons;
   /**
    * Render pass, compared against 0 and 1 (PASS_SOLID, PASS_TRANSLUCENT) to pick which layers a
    * face draws in.
    */
   public int pass;
   /**
    * Side whose cover is being drawn, handed to BlockHelper.getStack; 6 while the main block is
    * drawn, and renderAllSides restores it to 6.
    */
   public int side;

   public BaseRenderBlock() {
      this.matrix = Tessellators.getBuffer();
      this.forcedMask = new boolean[6];
      this.forcedIcons = new IIcon[6];
      this.side = 6;
   }

   @Override
   public void renderSides(Block2 block, int metadata, int modelId, BlockRenderBounds renderer) {
      BufferBuilder buffer = Tessellators.getBuffer();
      // The rotation and centring translation are undone in reverse order after draw, so the GL
      // matrix is left as it was found.
      GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
      GL.glTranslatef(-0.5F, -0.5F, -0.5F);
      buffer.startDrawingQuads();
      // A FixedIconBlock uses one icon for all six faces; any other block asks getIcon per face
      // with the metadata.
      if (block instanceof FixedIconBlock) {
         IIcon icon = renderer.getIconSafe(((FixedIconBlock)block).getFixedIcon());
         buffer.setNormal(0.0F, -1.0F, 0.0F);
         renderer.renderFaceBottom(block, 0.0, 0.0, 0.0, icon);
         buffer.setNormal(0.0F, 1.0F, 0.0F);
         renderer.renderFaceTop(block, 0.0, 0.0, 0.0, icon);
         buffer.setNormal(0.0F, 0.0F, -1.0F);
         renderer.renderFaceNorth(block, 0.0, 0.0, 0.0, icon);
         buffer.setNormal(0.0F, 0.0F, 1.0F);
         renderer.renderFaceSouth(block, 0.0, 0.0, 0.0, icon);
         buffer.setNormal(-1.0F, 0.0F, 0.0F);
         renderer.renderFaceWest(block, 0.0, 0.0, 0.0, icon);
         buffer.setNormal(1.0F, 0.0F, 0.0F);
         renderer.renderFaceEast(block, 0.0, 0.0, 0.0, icon);
      } else {
         IIcon icon = null;
         buffer.setNormal(0.0F, -1.0F, 0.0F);
         icon = block.getIcon(0, metadata);
         renderer.renderFaceBottom(block, 0.0, 0.0, 0.0, renderer.getIconSafe(icon));
         buffer.setNormal(0.0F, 1.0F, 0.0F);
         icon = block.getIcon(1, metadata);
         renderer.renderFaceTop(block, 0.0, 0.0, 0.0, renderer.getIconSafe(icon));
         buffer.setNormal(0.0F, 0.0F, -1.0F);
         icon = block.getIcon(2, metadata);
         renderer.renderFaceNorth(block, 0.0, 0.0, 0.0, renderer.getIconSafe(icon));
         buffer.setNormal(0.0F, 0.0F, 1.0F);
         icon = block.getIcon(3, metadata);
         renderer.renderFaceSouth(block, 0.0, 0.0, 0.0, renderer.getIconSafe(icon));
         buffer.setNormal(-1.0F, 0.0F, 0.0F);
         icon = block.getIcon(4, metadata);
         renderer.renderFaceWest(block, 0.0, 0.0, 0.0, renderer.getIconSafe(icon));
         buffer.setNormal(1.0F, 0.0F, 0.0F);
         icon = block.getIcon(5, metadata);
         renderer.renderFaceEast(block, 0.0, 0.0, 0.0, renderer.getIconSafe(icon));
      }

      buffer.draw();
      GL.glTranslatef(0.5F, 0.5F, 0.5F);
      GL.glRotatef(90.0F, 0.0F, -1.0F, 0.0F);
   }

   @Override
   public boolean renderWorldBlock(IBlockAccess access, int x, int y, int z, Block2 block, int modelId, BlockRenderBounds renderer) {
      // The shared result counter is reset per block; the method returns true only if something
      // added to it during this call.
      PanelPlacer.renderResult = 0;
      this.pass = StencilRegistry.getMaxStencilValue();
      TileEntity tile = access.getTileEntity(x, y, z);
      // If the tile entity is not a Block, nothing is drawn and the result stays 0, so false is
      // returned.
      if (tile != null && tile instanceof Block) {
         this.tileEntity = (Block)tile;
         this.world = block;
         this.renderContext = renderer;
         this.faceBuilder = new SmoothLighting(renderer);
         this.renderCurrent(x, y, z);
         // Main block first, then covers; renderAllSides leaves side at 6 so the rail code below
         // gets the main stack from getStack.
         this.renderAllSides(x, y, z);
         if (Textures.extraDetailsEnabled) {
            PanelPlacer.renderResult += DetailRenderer.render(this.tileEntity, renderer, x, y, z) ? 4 : 0;
         }

         if (Textures.railsEnabled) {
            Block2 above = access.getBlock(x, y + 1, z);
            // A rail is drawn only when this block's top is solid and the block above is a rail;
            // directions 2 to 5 map to the four ascending shapes and any other direction draws
            // nothing.
            if (access.isSideSolid(x, y, z, Direction.UP, false) && above instanceof BlockRailBase) {
               int railDirection = ((BlockRailBase)above).getRailDirection(access, null, x, y + 1, z);
               RailRenderBlock railRenderer = new RailRenderBlock();
               railRenderer.renderContext = this.renderContext;
               railRenderer.tileEntity = this.tileEntity;
               railRenderer.faceBuilder = this.faceBuilder;
               railRenderer.world = this.world;
               // skipAo set on the rail renderer makes renderFace leave out the overlay layer for
               // its faces.
               railRenderer.skipAo = true;
               switch(railDirection) {
                  case 2:
                     railRenderer.renderRail(this.getStack(this.tileEntity), RailShapes.ASCENDING_EAST, x, y + 1, z, true);
                     break;
                  case 3:
                     railRenderer.renderRail(this.getStack(this.tileEntity), RailShapes.ASCENDING_WEST, x, y + 1, z, true);
                     break;
                  case 4:
                     railRenderer.renderRail(this.getStack(this.tileEntity), RailShapes.ASCENDING_NORTH, x, y + 1, z, true);
                     break;
                  case 5:
                     railRenderer.renderRail(this.getStack(this.tileEntity), RailShapes.ASCENDING_SOUTH, x, y + 1, z, true);
               }
            }
         }
      }

      return PanelPlacer.renderResult > 0;
   }

   @Override
   public boolean canRenderInLayer(int layer) {
      return true;
   }

   @Override
   public int getRenderType() {
      return 0;
   }

   /**
    * Sets the given bounds, then remaps them for each face in turn, so with several faces each
    * remap applies to the result of the one before.
    */
   public void renderFaces(ItemStack stack, int x, int y, int z, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, Direction... faces) {
      this.renderContext.setRenderBounds(minX, minY, minZ, maxX, maxY, maxZ);

      for (Direction face : faces) {
         this.setFaceBounds(this.renderContext, face);
      }

      this.renderAllFaces(stack, x, y, z);
   }

   /**
    * Rotates bounds modelled for one orientation onto the face; for UP, Y and Z swap, so
    * (0,0,0.9)-(1,1,1) becomes (0,0.9,0)-(1,1,1); DOWN turns the same box into Y 0 to 0.1. SOUTH
    * has no case and leaves bounds unchanged.
    */
   public void setFaceBounds(BlockRenderBounds renderer, Direction face) {
      switch(face) {
         case DOWN:
            renderer.setRenderBounds(renderer.renderMinX, 1.0 - renderer.renderMaxZ, renderer.renderMinY, renderer.renderMaxX, 1.0 - renderer.renderMinZ, renderer.renderMaxY);
            break;
         case UP:
            renderer.setRenderBounds(renderer.renderMinX, renderer.renderMinZ, renderer.renderMinY, renderer.renderMaxX, renderer.renderMaxZ, renderer.renderMaxY);
            break;
         case NORTH:
            renderer.setRenderBounds(1.0 - renderer.renderMaxX, renderer.renderMinY, 1.0 - renderer.renderMaxZ, 1.0 - renderer.renderMinX, renderer.renderMaxY, 1.0 - renderer.renderMinZ);
            break;
         case EAST:
            renderer.setRenderBounds(renderer.renderMinZ, renderer.renderMinY, 1.0 - renderer.renderMaxX, renderer.renderMaxZ, renderer.renderMaxY, 1.0 - renderer.renderMinX);
            break;
         case WEST:
            renderer.setRenderBounds(1.0 - renderer.renderMaxZ, renderer.renderMinY, renderer.renderMinX, 1.0 - renderer.renderMinZ, renderer.renderMaxY, renderer.renderMaxX);
      }
   }

   /**
    * With no argument the shared tile entity is used; the stack is always looked up for the
    * current side field.
    */
   public ItemStack getStack(Block... tiles) {
      return BlockHelper.getStack(tiles.length == 0 ? this.tileEntity : tiles[0], this.side);
   }

   /**
    * Face 0 to 4 set their own rotation; any other value, including out-of-range ones, sets the
    * east rotation.
    */
   public void setFaceOffset(int face, int rotation) {
      switch(face) {
         case 0:
            this.renderContext.uvRotateBottom = rotation;
            break;
         case 1:
            this.renderContext.uvRotateTop = rotation;
            break;
         case 2:
            this.renderContext.uvRotateNorth = rotation;
            break;
         case 3:
            this.renderContext.uvRotateSouth = rotation;
            break;
         case 4:
            this.renderContext.uvRotateWest = rotation;
            break;
         default:
            this.renderContext.uvRotateEast = rotation;
      }
   }

   /**
    * The axis is metadata bits 4 and 8: metadata 5 gives axis 4 and rotates faces 0 to 3, metadata
    * 9 gives axis 8 and rotates faces 4 and 5, and metadata 3 rotates all six; other faces and
    * metadata leave rotations as they are.
    */
   public void applyConnectionFlags(int face) {
      int metadata = this.getStack().getMetadata();
      int axis = metadata & 12;
      switch(face) {
         case 0:
            if (metadata == 3 || axis == 4) {
               this.renderContext.uvRotateBottom = 1;
            }
            break;
         case 1:
            if (metadata == 3 || axis == 4) {
               this.renderContext.uvRotateTop = 1;
            }
            break;
         case 2:
            if (metadata == 3 || axis == 4) {
               this.renderContext.uvRotateNorth = 1;
            }
            break;
         case 3:
            if (metadata == 3 || axis == 4) {
               this.renderContext.uvRotateSouth = 1;
            }
            break;
         case 4:
            if (metadata == 3 || axis == 8) {
               this.renderContext.uvRotateWest = 1;
            }
            break;
         case 5:
            if (metadata == 3 || axis == 8) {
               this.renderContext.uvRotateEast = 1;
            }
      }
   }

   /**
    * Unlike setFaceOffset, a face outside 0 to 5 is ignored here.
    */
   public void clearFaceBounds(int face) {
      switch(face) {
         case 0:
            this.renderContext.uvRotateBottom = 0;
            break;
         case 1:
            this.renderContext.uvRotateTop = 0;
            break;
         case 2:
            this.renderContext.uvRotateNorth = 0;
            break;
         case 3:
            this.renderContext.uvRotateSouth = 0;
            break;
         case 4:
            this.renderContext.uvRotateWest = 0;
            break;
         case 5:
            this.renderContext.uvRotateEast = 0;
      }
   }

   /**
    * The face must be 0 to 5, or the array index throws.
    */
   public int getFaceBound(int face) {
      int[] rotations = new int[]{this.renderContext.uvRotateBottom, this.renderContext.uvRotateTop, this.renderContext.uvRotateNorth, this.renderContext.uvRotateSouth, this.renderContext.uvRotateWest, this.renderContext.uvRotateEast};
      return rotations[face];
   }

   /**
    * While enabled, renderFaceWithIcon uses this value as the face colour outside overlay passes,
    * even without a side light attribute.
    */
   public void enableForcedLight(int lightValue) {
      this.forcedLight = true;
      this.forcedLightValue = lightValue;
   }

   public void disableForcedLight() {
      this.forcedLight = false;
   }

   /**
    * Face 6 forces the same icon on all six faces; otherwise face must be 0 to 5.
    */
   public void setForcedIcon(int face, IIcon icon) {
      if (face == 6) {
         for (int i = 0; i < 6; i++) {
            this.forcedMask[i] = true;
            this.forcedIcons[i] = icon;
         }
      } else {
         this.forcedMask[face] = true;
         this.forcedIcons[face] = icon;
      }
   }

   /**
    * Only the mask is cleared; the stored icons stay until overwritten.
    */
   public void clearForcedIcon(int face) {
      if (face == 6) {
         for (int i = 0; i < 6; i++) {
            this.forcedMask[i] = false;
         }
      } else {
         this.forcedMask[face] = false;
      }
   }

   // Moves the render bounds one step outward on the given face; at the block edge the step continues in the neighbouring block.
   public int[] stepFaceBounds(int x, int y, int z, int face) {
      // One sixteenth of a block; a snow or snow-layer cover on the top face is twice as thick.
      double step = 0.0625;
      if (face == 1) {
         Block2 block = BlockHelper.getBlock(this.getStack());
         if (block.equals(Blocks.SNOW) || block.equals(Blocks.SNOW_LAYER)) {
            step = 0.125;
         }
      }

      switch(face) {
         case 0:
            if (this.renderContext.renderMinY > 0.0) {
               this.renderContext.renderMaxY = this.renderContext.renderMinY;
               this.renderContext.renderMinY -= step;
            } else {
               this.renderContext.renderMaxY = 1.0;
               this.renderContext.renderMinY = this.renderContext.renderMaxY - step;
               y--;
            }
            break;
         case 1:
            if (this.renderContext.renderMaxY < 1.0) {
               // Bounds below the block top: the slab sits on top of them inside this block, e.g.
               // maxY 0.5 gives Y 0.5 to 0.5625.
               this.renderContext.renderMinY = this.renderContext.renderMaxY;
               this.renderContext.renderMaxY += step;
            } else {
               // Bounds already reach the top: the slab goes to Y 0 to 0.0625 of the block above,
               // and y is raised to match.
               this.renderContext.renderMaxY = step;
               this.renderContext.renderMinY = 0.0;
               y++;
            }
            break;
         case 2:
            if (this.renderContext.renderMinZ > 0.0) {
               this.renderContext.renderMaxZ = this.renderContext.renderMinZ;
               this.renderContext.renderMinZ -= step;
            } else {
               this.renderContext.renderMaxZ = 1.0;
               this.renderContext.renderMinZ = this.renderContext.renderMaxZ - step;
               z--;
            }
            break;
         case 3:
            if (this.renderContext.renderMaxZ < 1.0) {
               this.renderContext.renderMinZ = this.renderContext.renderMaxZ;
               this.renderContext.renderMaxZ += step;
            } else {
               this.renderContext.renderMaxZ = step;
               this.renderContext.renderMinZ = 0.0;
               z++;
            }
            break;
         case 4:
            if (this.renderContext.renderMinX > 0.0) {
               this.renderContext.renderMaxX = this.renderContext.renderMinX;
               this.renderContext.renderMinX -= step;
            } else {
               this.renderContext.renderMaxX = 1.0;
               this.renderContext.renderMinX = this.renderContext.renderMaxX - step;
               x--;
            }
            break;
         case 5:
            if (this.renderContext.renderMaxX < 1.0) {
               this.renderContext.renderMinX = this.renderContext.renderMaxX;
               this.renderContext.renderMaxX += step;
            } else {
               this.renderContext.renderMaxX = step;
               this.renderContext.renderMinX = 0.0;
               x++;
            }
      }

      // The position to draw at, which differs from the input only when the step crossed the block
      // edge.
      return new int[]{x, y, z};
   }

   public void renderAllSides(int x, int y, int z) {
      // Forced so that all six faces of each cover slab are drawn whatever the neighbours are;
      // cleared again at the end.
      this.renderContext.forceAllFaces = true;
      // Bounds start from the block's own state so each slab is stepped out from the block's real
      // shape.
      this.world.setBoundsFromState(this.renderContext.blockAccess, x, y, z);

      for (int face = 0; face < 6; face++) {
         if (this.tileEntity.hasAttribute(Block.SIDE_COVERS[face])) {
            // side must be set before stepFaceBounds and getStack, since both look up the stack
            // for the current side.
            this.side = face;
            int[] pos = this.stepFaceBounds(x, y, z, face);
            this.renderAllFaces(this.getStack(), pos[0], pos[1], pos[2]);
            // Bounds are reset after each cover so the next side steps from the block shape, not
            // from the previous slab.
            this.renderContext.setRenderBoundsFromBlock(this.world);
         }
      }

      this.renderContext.forceAllFaces = false;
      this.side = 6;
   }

   /** The stack the block is drawn with: the cover of the current side, as getStack finds it. */
   public ItemStack getItemStack() {
      return this.getStack();
   }

   /**
    * Returns the icon unchanged; subclasses can override it to replace a face icon before forced
    * icons are applied.
    */
   public IIcon getFaceIcon(ItemStack stack, int face, IIcon icon) {
      return icon;
   }

   public IIcon getIcon(ItemStack stack, int face) {
      BlockHelper.validate(stack);
      // A null stack or a stack with no item falls back to getIconSafe(null) rather than asking a
      // block for its icon.
      if (stack == null) {
         return this.renderContext.getIconSafe(null);
      }

      if (stack.getItem() == null) {
         return this.renderContext.getIconSafe(null);
      }

      IIcon icon = this.renderContext.getIconSafe(this.getFaceIcon(stack, face, BlockHelper.getBlock(stack).getIcon(face, stack.getMetadata())));
      // The block's own icon is still looked up, but a forced icon for the face replaces it.
      if (this.forcedMask[face]) {
         icon = this.renderContext.getIconSafe(this.forcedIcons[face]);
      }

      return icon;
   }

   public void renderFace(ItemStack stack, int x, int y, int z, int face) {
      Block2 block = BlockHelper.getBlock(stack);
      // A FixedIconBlock draws only in pass 0; other blocks decide through canRenderInPass.
      boolean canRender = block instanceof FixedIconBlock ? this.pass == 0 : block.canRenderInPass(this.pass);
      boolean hasTexture = this.tileEntity.hasTexture(this.side);
      boolean hasOverlay = this.tileEntity.hasAttribute(Block.SIDE_OVERLAYS[this.side]);
      // Overlay offset: 1/512 when the side also has a texture layer, 1/1024 when a translucent
      // block is drawn in the solid pass, else none.
      double inset = 0.0;
      if (hasOverlay) {
         if (hasTexture) {
            inset = 0.001953125;
         } else if (this.pass == 0 && block.getRenderBlockPass() == 1 && !(block instanceof FixedIconBlock)) {
            inset = 9.765625E-4;
         }
      }

      if (canRender && stack != null) {
         // The face rotation is saved because applyConnectionFlags changes it, and restored after
         // the face so the next face or block starts clean.
         int savedRotation = this.getFaceBound(face);
         if (BlockHelper.isRotatable(stack)) {
            this.applyConnectionFlags(face);
         }

         IIcon icon = IconResolver.resolve(this.getIcon(stack, face), block, this.renderContext.blockAccess, x, y, z, face);
         this.renderFaceWithIcon(stack, x, y, z, face, icon);
         this.setFaceOffset(face, savedRotation);
      }

      boolean wasInPass = this.inPass;
      // inPass stops renderFaceWithIcon from applying the side light to the texture and overlay
      // layers; the previous value is restored for nested calls.
      this.inPass = true;
      // The texture layer is drawn only in the translucent pass and the overlay only in the solid
      // pass, each with its own inset reset afterwards.
      if (hasTexture && !this.skipOverlay && this.pass == 1) {
         BlockFaceRenderer.setInset(9.765625E-4);
         this.renderTextured(x, y, z, face);
         BlockFaceRenderer.resetInset();
      }

      if (hasOverlay && !this.skipAo && this.pass == 0) {
         BlockFaceRenderer.setInset(inset);
         this.renderOverlay(x, y, z, face);
         BlockFaceRenderer.resetInset();
      }

      this.inPass = wasInPass;
   }

   public void renderFaceOrDefault(ItemStack stack, int x, int y, int z, int face) {
      // An override texture bypasses renderFace, so no connection rotation, texture layer or
      // overlay is drawn for that face.
      if (this.renderContext.hasOverrideTexture()) {
         this.renderFaceWithIcon(stack, x, y, z, face, this.renderContext.overrideTexture);
      } else {
         this.renderFace(stack, x, y, z, face);
      }
   }

   public void renderOverlay(int x, int y, int z, int face) {
      int iconSide = this.isUpSide(face) ? 1 : face;
      Block tile = this.tileEntity;
      // The overlay entry comes from the tile's overlay attribute for the current side, and the
      // face is drawn with the entry's stack so its colour comes from that stack's block.
      OverlayRegistry.Entry entry = OverlayRegistry.getEntry(tile.getAttribute(Block.SIDE_OVERLAYS[this.side]));
      IIcon icon = OverlayRegistry.getIcon(entry, iconSide);
      // No icon for this side means the overlay is skipped.
      if (icon != null) {
         this.renderFaceWithIcon(entry.getStack(), x, y, z, iconSide, icon);
      }
   }

   public void renderTextured(int x, int y, int z, int face) {
      // The side's texture name is turned into an icon through its index in TextureNames.names;
      // the face is drawn as glass so the colour is computed from glass.
      String textureName = this.tileEntity.getTextureName(this.side);
      IIcon icon = this.renderContext.getIconSafe(TextureIcons.icons.get(TextureNames.names.indexOf(textureName)));
      this.renderFaceWithIcon(new ItemStack(Blocks.GLASS), x, y, z, face, icon);
   }

   public final void renderFaceWithIcon(ItemStack stack, int x, int y, int z, int face, IIcon icon) {
      // Colour is worked out first, then handed to faceBuilder before the quad is emitted, and the
      // face is reported to PanelPlacer afterwards.
      int color = this.computeFaceLight(BlockHelper.getBlock(stack), stack.getMetadata(), x, y, z, face, icon);
      // Outside of overlay passes a tile light value or a forced light replaces the computed colour.
      if (!this.inPass) {
         if (this.tileEntity.hasAttribute(Block.SIDE_LIGHTS[this.side]) || this.forcedLight) {
            color = this.forcedLight ? this.forcedLightValue : LightHelper.toLightValue(this.tileEntity.getAttribute(Block.SIDE_LIGHTS[this.side]));
         }
      }

      this.faceBuilder.applyColor(x, y, z, face, color, icon);
      this.renderFaceByDirection(x, y, z, face, icon);
      PanelPlacer.markFaceRendered();
   }

   public int computeFaceLight(Block2 block, int metadata, int x, int y, int z, int face, IIcon icon) {
      // Blocks that ask for a fallback colour are tinted as dirt instead.
      if (block.usesFallbackColor(metadata)) {
         block = Blocks.DIRT;
      }

      // Render metadata is set on the tile only for the colour lookup and cleared right after it.
      this.tileEntity.setRenderMetadata(metadata);
      int color = ColorHelper.enabled
         ? ColorHelper.getColorMultiplier(block, this.tileEntity.getWorld(), x, y, z)
         : block.colorMultiplier(this.tileEntity.getWorld(), x, y, z);
      this.tileEntity.clearRenderMetadata();
      // Grass sides other than the top, unless drawn with the overlay icon, get 16777215
      // (0xFFFFFF, no tint); the null icon from renderSideFace is never reached since glass fails
      // the grass test first.
      if (block.equals(Blocks.GRASS) && !this.isUpSide(face) && !icon.equals(IconHelper.getOverlayIcon())) {
         color = 16777215;
      }

      return color;
   }

   public boolean isUpSide(int face) {
      return face == 1;
   }

   /**
    * A face outside 0 to 5 draws nothing.
    */
   public void renderFaceByDirection(int x, int y, int z, int face, IIcon icon) {
      switch(face) {
         case 0:
            BlockFaceRenderer.renderBottom(this.renderContext, x, y, z, icon);
            break;
         case 1:
            BlockFaceRenderer.renderTop(this.renderContext, x, y, z, icon);
            break;
         case 2:
            BlockFaceRenderer.renderNorth(this.renderContext, x, y, z, icon);
            break;
         case 3:
            BlockFaceRenderer.renderSouth(this.renderContext, x, y, z, icon);
            break;
         case 4:
            BlockFaceRenderer.renderWest(this.renderContext, x, y, z, icon);
            break;
         case 5:
            BlockFaceRenderer.renderEast(this.renderContext, x, y, z, icon);
      }
   }

   public void renderSide(IIcon icon, int x, int y, int z, Direction face, boolean enableAO, boolean bothSides) {
      // Side quads are drawn in exactly one pass: pass 1 when translucentSides is on, pass 0 when
      // off; any nonzero pass counts as the translucent one.
      if (this.pass == 0) {
         if (Textures.translucentSides) {
            return;
         }
      } else if (!Textures.translucentSides) {
         return;
      }

      this.renderSideFace(icon, x, y, z, face, enableAO);
      // bothSides also draws the opposite face of the same bounds.
      if (bothSides) {
         this.renderSideFace(icon, x, y, z, face.getOpposite(), enableAO);
      }
   }

   private void renderSideFace(IIcon icon, int x, int y, int z, Direction face, boolean enableAO) {
      // The face is lit and tinted as glass whatever the cover is, and AO is set only for this
      // face and then restored.
      ItemStack glass = new ItemStack(Blocks.GLASS);
      int color = this.computeFaceLight(Blocks.GLASS, 0, x, y, z, face.ordinal(), null);
      boolean savedAO = this.renderContext.enableAO;
      this.renderContext.enableAO = enableAO;
      switch(face) {
         case DOWN:
            this.faceBuilder.lightBottom(glass, x, y, z);
            this.faceBuilder.applyColor(x, y, z, face.ordinal(), color, null);
            BlockFaceRenderer.renderBottom(this.renderContext, x, y, z, icon);
            break;
         case UP:
            this.faceBuilder.lightTop(glass, x, y, z);
            this.faceBuilder.applyColor(x, y, z, face.ordinal(), color, null);
            BlockFaceRenderer.renderTop(this.renderContext, x, y, z, icon);
            break;
         case NORTH:
            this.faceBuilder.lightNorth(glass, x, y, z);
            this.faceBuilder.applyColor(x, y, z, face.ordinal(), color, null);
            BlockFaceRenderer.renderNorth(this.renderContext, x, y, z, icon);
            break;
         case EAST:
            this.faceBuilder.lightEast(glass, x, y, z);
            this.faceBuilder.applyColor(x, y, z, face.ordinal(), color, null);
            BlockFaceRenderer.renderEast(this.renderContext, x, y, z, icon);
            break;
         case WEST:
            this.faceBuilder.lightWest(glass, x, y, z);
            this.faceBuilder.applyColor(x, y, z, face.ordinal(), color, null);
            BlockFaceRenderer.renderWest(this.renderContext, x, y, z, icon);
            break;
         case SOUTH:
            this.faceBuilder.lightSouth(glass, x, y, z);
            this.faceBuilder.applyColor(x, y, z, face.ordinal(), color, null);
            BlockFaceRenderer.renderSouth(this.renderContext, x, y, z, icon);
      }

      this.renderContext.enableAO = savedAO;
   }

   public void renderCurrent(int x, int y, int z) {
      // Draws the main block with the stack for the current side, which is 6 when called from
      // renderWorldBlock.
      this.renderAllFaces(this.getStack(), x, y, z);
   }

   /** Draws the faces of the current render bounds at the position with the icon in place of the block's own. */
   public void stepFaceBounds(IIcon icon, int x, int y, int z) {
      // The previous override is restored so later faces use their own icons again.
      IIcon saved = this.renderContext.overrideTexture;
      this.renderContext.overrideTexture = icon;
      this.renderAllFaces(this.getStack(), x, y, z);
      this.renderContext.overrideTexture = saved;
   }

   public boolean isSmoothLighting(ItemStack stack) {
      Block2 block = BlockHelper.getBlock(stack);
      // AO needs the client setting on, noCollisionCheck off, and a block that emits no light.
      return GameClient.isSmoothLightingEnabled() && !this.noCollisionCheck && block.getLightValue() == 0;
   }

   public void renderAllFaces(ItemStack stack, int x, int y, int z) {
      // A stack with no block draws nothing and leaves enableAO untouched.
      if (BlockHelper.getBlock(stack) == null) {
         return;
      }

      this.renderContext.enableAO = this.isSmoothLighting(stack);
      // A face is drawn when faces are forced, the neighbour lets it show, or the bounds stop
      // short of that side; with renderMinY 0.5 the bottom is drawn even above a solid block.
      if (this.renderContext.forceAllFaces || this.world.shouldSideBeRendered(this.tileEntity.getWorld(), x, y - 1, z, 0) || this.renderContext.renderMinY > 0.0) {
         this.faceBuilder.lightBottom(stack, x, y, z);
         this.renderFaceOrDefault(stack, x, y, z, 0);
      }

      if (this.renderContext.forceAllFaces || this.world.shouldSideBeRendered(this.tileEntity.getWorld(), x, y + 1, z, 1) || this.renderContext.renderMaxY < 1.0) {
         this.faceBuilder.lightTop(stack, x, y, z);
         this.renderFaceOrDefault(stack, x, y, z, 1);
      }

      if (this.renderContext.forceAllFaces || this.world.shouldSideBeRendered(this.tileEntity.getWorld(), x, y, z - 1, 2) || this.renderContext.renderMinZ > 0.0) {
         this.faceBuilder.lightNorth(stack, x, y, z);
         this.renderFaceOrDefault(stack, x, y, z, 2);
      }

      if (this.renderContext.forceAllFaces || this.world.shouldSideBeRendered(this.tileEntity.getWorld(), x, y, z + 1, 3) || this.renderContext.renderMaxZ < 1.0) {
         this.faceBuilder.lightSouth(stack, x, y, z);
         this.renderFaceOrDefault(stack, x, y, z, 3);
      }

      if (this.renderContext.forceAllFaces || this.world.shouldSideBeRendered(this.tileEntity.getWorld(), x - 1, y, z, 4) || this.renderContext.renderMinX > 0.0) {
         this.faceBuilder.lightWest(stack, x, y, z);
         this.renderFaceOrDefault(stack, x, y, z, 4);
      }

      if (this.renderContext.forceAllFaces || this.world.shouldSideBeRendered(this.tileEntity.getWorld(), x + 1, y, z, 5) || this.renderContext.renderMaxX < 1.0) {
         this.faceBuilder.lightEast(stack, x, y, z);
         this.renderFaceOrDefault(stack, x, y, z, 5);
      }

      // AO is switched off afterwards, not restored to what it was before the call.
      this.renderContext.enableAO = false;
   }
}
