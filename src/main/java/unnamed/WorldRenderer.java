package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ru.cazmusw.GameClient;

/**
 * The geometry side of the shown world: it keeps which 16-block sections must have their geometry
 * built again, builds them into display lists and draws them. reloadChunks marks all of them, as
 * the options do after a change of render distance, graphics, smooth lighting or builder threads;
 * markBlocksDirty marks those holding a block range. As one of the world's listeners it hears of
 * every block and light change, so a placed or broken block shows on the next frame.
 */
public class WorldRenderer implements WorldListener2 {
    /**
     * Starts true so the first update builds every section in reach.
     */
    private boolean reloadAll = true;
    /**
     * Keys come from sectionKey; nothing is added while reloadAll is set.
     */
    private final Set<Long> dirtySections = new HashSet<>();
    private World world;
    /** The first of two display lists (solid pass, then translucent) of each built section; 0 for an empty one. */
    private final Map<Long, Integer> sectionLists = new HashMap<>();
    private final RenderList2 renderList = new RenderList2();
    private BlockRenderBounds blocks = new BlockRenderBounds();
    private SmoothLighting lighting = new SmoothLighting(this.blocks);

    /** Marks every section for rebuilding; single marks made before are covered by it. */
    public void reloadChunks() {
        // Clearing loses nothing, because reloadAll covers every single mark.
        this.dirtySections.clear();
        this.reloadAll = true;
    }

    /** Marks the sections that hold any block of the range, bounds included. */
    public void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // While everything is due for rebuilding, single marks would add nothing.
        if (this.reloadAll) {
            return;
        }
        // >> 4 rounds down for negatives too: block -1 falls in section -1, not 0.
        for (int sx = minX >> 4; sx <= maxX >> 4; ++sx) {
            for (int sy = minY >> 4; sy <= maxY >> 4; ++sy) {
                for (int sz = minZ >> 4; sz <= maxZ >> 4; ++sz) {
                    this.dirtySections.add(sectionKey(sx, sy, sz));
                }
            }
        }
    }

    /** Whether all sections are to be rebuilt; the mark is cleared by reading it. */
    public boolean takeReloadAll() {
        boolean all = this.reloadAll;
        this.reloadAll = false;
        return all;
    }

    /** The sections marked one by one since the last call (see sectionKey); the marks are cleared. */
    public Set<Long> takeDirtySections() {
        // Copied before clearing, so marks made while the caller builds wait for the next round.
        Set<Long> taken = new HashSet<>(this.dirtySections);
        this.dirtySections.clear();
        return taken;
    }

    /** One number for a section: x and z in 26 bits each, y in 12. */
    public static long sectionKey(int sectionX, int sectionY, int sectionZ) {
        // x fills bits 38-63, z bits 12-37 and y bits 0-11. renderSections reads x and z back as
        // signed values and y as unsigned, so section y must be 0 to 4095. Sections more than 2^25
        // apart in x or z share a key.
        return ((long) sectionX & 0x3FFFFFFL) << 38 | ((long) sectionZ & 0x3FFFFFFL) << 12 | (long) sectionY & 0xFFFL;
    }

    /** Listens to the world from now on (and no longer to the last one); everything is built anew. */
    public void setWorld(World world) {
        // Stops the old world from notifying this renderer.
        if (this.world != null) {
            this.world.removeWorldAccess(this);
        }
        this.world = world;
        // world must not be null, since it is called on here.
        world.addWorldAccess(this);
        // Block reads and lighting must come from the new world.
        this.blocks = new BlockRenderBounds(world);
        this.lighting = new SmoothLighting(this.blocks);
        this.reloadChunks();
    }

    /**
     * Builds the marked and the not yet built sections of the loaded chunks within distance chunks
     * of the camera, and frees the lists of those out of reach.
     */
    public void updateSections(World world, double camX, double camZ, int distance) {
        // A changed world leads to a full rebuild through setWorld.
        if (world != this.world) {
            this.setWorld(world);
        }
        // Marks are taken once, so changes reported during the build are handled on the next call.
        boolean all = this.takeReloadAll();
        Set<Long> dirty = this.takeDirtySections();
        Set<Long> inReach = new HashSet<>();
        // Floors before the shift, so x -0.5 lands in chunk -1 rather than 0.
        int camChunkX = MathHelper.floor(camX) >> 4;
        int camChunkZ = MathHelper.floor(camZ) >> 4;
        // Covers (2 * distance + 1)^2 chunks; at distance 8 that is 17 x 17 = 289.
        for (int cx = camChunkX - distance; cx <= camChunkX + distance; ++cx) {
            for (int cz = camChunkZ - distance; cz <= camChunkZ + distance; ++cz) {
                Chunk chunk = world.getLoadedChunk(cx, cz);
                // An unloaded chunk adds nothing to inReach, so its sections are freed below.
                if (chunk == null) {
                    continue;
                }
                ChunkSection[] sections = chunk.getBlockStorageArray();
                for (int sy = 0; sy < sections.length; ++sy) {
                    long key = sectionKey(cx, sy, cz);
                    inReach.add(key);
                    Integer lists = this.sectionLists.get(key);
                    // Sections that are already built and unmarked are kept as they are.
                    if (lists != null && !all && !dirty.contains(key)) {
                        continue;
                    }
                    boolean empty = sections[sy] == null || sections[sy].isEmpty();
                    if (empty) {
                        // An empty section is stored as 0, so it counts as built, draws nothing
                        // and is not looked at again until it is marked.
                        this.free(lists);
                        this.sectionLists.put(key, 0);
                    } else {
                        // An existing pair is reused. Otherwise two consecutive lists are made:
                        // base for solid and base + 1 for translucent.
                        int list = lists != null && lists != 0 ? lists : DisplayLists.genLists(2);
                        this.build(world, cx, sy, cz, list);
                        this.sectionLists.put(key, list);
                    }
                }
            }
        }
        // Removes through the iterator, since the map cannot be changed while it is being
        // iterated.
        for (Iterator<Map.Entry<Long, Integer>> it = this.sectionLists.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Long, Integer> entry = it.next();
            if (!inReach.contains(entry.getKey())) {
                this.free(entry.getValue());
                it.remove();
            }
        }
    }

    private void free(Integer lists) {
        if (lists != null && lists != 0) {
            // Deletes both lists of the pair in one call.
            org.lwjgl.opengl.GL11.glDeleteLists(lists, 2);
        }
    }

    /**
     * Draws the pass (0 solid, 1 translucent) of every built section that the culler sees, placed
     * against the camera.
     */
    public void renderSections(int pass, double camX, double camY, double camZ, Culler culler) {
        this.renderList.invalidate();
        this.renderList.begin(0, 0, 0, camX, camY, camZ);
        for (Map.Entry<Long, Integer> section : this.sectionLists.entrySet()) {
            long key = section.getKey();
            // key >> 38 brings back x with its sign. << 26 >> 38 does the same for z. For section
            // (-1, 3, 2) this gives blocks x -16, y 48, z 32.
            int x = (int) (key >> 38) << 4;
            int y = (int) (key & 0xFFFL) << 4;
            int z = (int) (key << 26 >> 38) << 4;
            // Entries of 0 are empty sections and have no lists.
            if (section.getValue() != 0 && culler.isAABBVisible(BoundingBox.of(x, y, z, x + 16, y + 16, z + 16))) {
                // base + pass picks the solid list (base) or the translucent one (base + 1).
                this.renderList.add(section.getValue() + pass);
            }
        }
        this.renderList.draw();
    }

    /** Records the section's blocks into its two lists, in world coordinates, one list per render pass. */
    private void build(World world, int sectionX, int sectionY, int sectionZ, int list) {
        BufferBuilder buffer = Tessellators.getBuffer();
        // Read at each build, so an ambient occlusion change only shows in sections built
        // afterwards, hence reloadChunks on an option change.
        this.blocks.smoothLighting = this.blocks.enableAO = GameClient.isAmbientOcclusionEnabled();
        for (int pass = 0; pass < 2; ++pass) {
            StencilConfig.maxStencilValue = pass;
            Tessellators.init();
            buffer.startDrawingQuads();
            for (int y = sectionY << 4; y < (sectionY << 4) + 16; ++y) {
                for (int z = sectionZ << 4; z < (sectionZ << 4) + 16; ++z) {
                    for (int x = sectionX << 4; x < (sectionX << 4) + 16; ++x) {
                        Block2 block = world.getBlock(x, y, z);
                        // A block goes only into the lists of the passes it says it renders in.
                        if (block.getMaterial() != Material.AIR && block.canRenderInPass(pass)) {
                            this.renderBlock(world, block, x, y, z);
                        }
                    }
                }
            }
            buffer.draw();
            // Pass 0 goes to list and pass 1 to list + 1, the pairing that renderSections and free
            // rely on.
            DisplayLists.newList(list + pass, Tessellators.compileMode(VertexFormats.BLOCK));
        }
    }

    /**
     * Puts the block's faces into the shared buffer by its render type: none for -1, the mods'
     * model handlers for their render ids, crossed quads for plants (1), and the faces of its
     * bounds for every other type.
     */
    public boolean renderBlock(IBlockAccess world, Block2 block, int x, int y, int z) {
        int type = block.getRenderType();
        // Types below 0, such as -1, draw nothing.
        if (type < 0) {
            return false;
        }
        // Must come before the render bounds are copied, so that they follow the block's current
        // state.
        block.setBlockBoundsBasedOnState(world, x, y, z);
        this.blocks.setRenderBoundsFromBlock(block);
        // Mod render ids are checked first, so they take precedence over the built-in types, 1
        // included.
        if (RenderRegistry.getInstance().isRenderable(type)) {
            return RenderRegistry.getInstance().renderWorldBlock(this.blocks, world, x, y, z, block, type);
        }
        int color = block.colorMultiplier(world, x, y, z);
        if (type == 1) {
            BufferBuilder buffer = Tessellators.getBuffer();
            // Colour is 0xRRGGBB, so 0x48B518 gives 72, 181, 24.
            buffer.setColorOpaque(color >> 16 & 255, color >> 8 & 255, color & 255);
            return PlantBlockRenderer.renderCrossedQuad(this.blocks, block, block.getIcon(world, x, y, z, 0), x, y, z, 1.0F, false);
        }
        // The light of each face is worked out for the block given as a stack; a block without an
        // item of its own is lit as stone.
        ItemStack stack = Item.getItemFromBlock(block) != null ? new ItemStack(block, 1, world.getBlockMetadata(x, y, z)) : new ItemStack(Blocks.STONE);
        boolean drawn = false;
        // Side numbers follow Direction.VALUES and the switch: bottom, top, -z, +z, -x, +x.
        for (int side = 0; side < 6; ++side) {
            Direction face = Direction.VALUES[side];
            // The neighbour's position is passed, so a face that the neighbour covers is skipped.
            if (!block.shouldSideBeRendered(world, x + face.offsetX, y + face.offsetY, z + face.offsetZ, side)) {
                continue;
            }
            IIcon icon = this.blocks.getIconSafe(block.getIcon(world, x, y, z, side));
            switch (side) {
                case 0:
                    // The face's lighting is set before its vertices are put in the buffer.
                    this.lighting.computeBottomLighting(stack, x, y, z).renderSmoothFace(x, y, z, side, color, icon);
                    this.blocks.renderFaceBottom(block, x, y, z, icon);
                    break;
                case 1:
                    this.lighting.computeTopLighting(stack, x, y, z).renderSmoothFace(x, y, z, side, color, icon);
                    this.blocks.renderFaceTop(block, x, y, z, icon);
                    break;
                case 2:
                    this.lighting.computeNegZLighting(stack, x, y, z).renderSmoothFace(x, y, z, side, color, icon);
                    this.blocks.renderFaceNorth(block, x, y, z, icon);
                    break;
                case 3:
                    this.lighting.computePosZLighting(stack, x, y, z).renderSmoothFace(x, y, z, side, color, icon);
                    this.blocks.renderFaceSouth(block, x, y, z, icon);
                    break;
                case 4:
                    this.lighting.computeNegXLighting(stack, x, y, z).renderSmoothFace(x, y, z, side, color, icon);
                    this.blocks.renderFaceWest(block, x, y, z, icon);
                    break;
                default:
                    this.lighting.computePosXLighting(stack, x, y, z).renderSmoothFace(x, y, z, side, color, icon);
                    this.blocks.renderFaceEast(block, x, y, z, icon);
                    break;
            }
            drawn = true;
        }
        // False when every side was hidden.
        return drawn;
    }

    /** A changed block may show or hide the faces of its neighbours too. */
    @Override
    public void notifyBlockChanged(int x, int y, int z) {
        // The range takes in the neighbours, so a block at x 15 marks both section 0 and section
        // 1.
        this.markBlocksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    @Override
    public void notifyLightChanged(int x, int y, int z) {
        // A light change marks the same range as a block change.
        this.markBlocksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    @Override
    public void onWorldChanged() {
        this.reloadChunks();
    }

    /** Sounds, particles and entities are not the geometry's concern: the rest is left to other listeners. */
    @Override
    public void playSound(String name, double x, double y, double z, float volume, float pitch) {
    }

    @Override
    public void playSoundAtEntity(PlayerEntity2 player, String name, double x, double y, double z, float volume, float pitch) {
    }

    @Override
    public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
    }

    @Override
    public void onEntityAdded(Entity entity) {
    }

    @Override
    public void onEntityRemoved(Entity entity) {
    }

    @Override
    public void playRecord(String name, int x, int y, int z) {
    }

    @Override
    public void playEvent(int id, int x, int y, int z, int data) {
    }

    @Override
    public void playEventAtEntity(PlayerEntity2 player, int id, int x, int y, int z, int data) {
    }

    @Override
    public void broadcastEvent(int entityId, int x, int y, int z, int progress) {
    }
}
