/*
 * Registers the region feature as its own mod container and answers zone queries for gameplay
 * code. The constructor sets the mod id and registerBus subscribes the instance to the loader's
 * bus; onInit then registers the network handlers, creates the selector item and registers the
 * outline renderer and this object for events. Zone lookups scan the list held by
 * RegionOutlineRenderer and fall back to Zone.GLOBAL when no zone matches. The handlers cancel
 * server-side entity events inside a SAVEZONE and block interactions made while holding the
 * selector item. They also reset the client's texture filter mode outside a SAVEZONE, and attach
 * and tick per-player protection data.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;


public class RegionMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

    public static final String REGION_ID = "region";

    /**
     * Not static; onInit sets it to this object.
     */
    public RegionMod instance;

    public static Item zoneType;

    @Override
    public java.lang.String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        return new File(FMLTweaker.getJarLocation()) ;
    }

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller){
        bus.register(this);
        return true;
    }
	
	@Override
    public Class<?> getCustomResourcePackClass() {
        // A directory source is served by DirectoryModSource, anything else by JarModSource.
        if(getSource().isDirectory())
            return DirectoryModSource.class;
        else
            return JarModSource.class;
    }

    public RegionMod() {
        super(new ModMetadata());
        getMetadata().modId = REGION_ID;
    }

    /**
     * Orders two corners given in any order into min and max corners: (5,0,2) and (1,3,4) give min
     * (1,0,2) and max (5,3,4).
     */
    public static BoundingBox makeBox(double x1, double y1, double z1, double x2, double y2, double z2) {
        return BoundingBox.create(
            Math.min(x1, x2),
            Math.min(y1, y2),
            Math.min(z1, z2),
            Math.max(x1, x2),
            Math.max(y1, y2),
            Math.max(z1, z2)
        );
    }

    /**
     * Does the same ordering for float vectors, so lower need not be the smaller corner.
     */
    public static BoundingBox makeBox(Vector3f lower, Vector3f upper) {
        return BoundingBox.create(
            Math.min(lower.x, upper.x),
            Math.min(lower.y, upper.y),
            Math.min(lower.z, upper.z),
            Math.max(lower.x, upper.x),
            Math.max(lower.y, upper.y),
            Math.max(lower.z, upper.z)
        );
    }

    /**
     * Returns the first zone in list order that contains the block in that dimension, not the
     * tightest one, else Zone.GLOBAL.
     */
    public static Zone findZoneAt(int x, int y, int z, int dim) {
        return getZones().stream().filter(it -> it.contains(x, y, z, dim)).findFirst().orElse(Zone.GLOBAL);
    }

    /**
     * Among the zones that contain the entity, picks the one with the lowest getTypeId, and
     * returns Zone.GLOBAL if none contains it.
     */
    public static Zone findClosestZone(Entity entity) {
        List<Zone> zones = new ArrayList<>();
        for(Zone zone : getZones()) {
            if(zone.containsEntity(entity)) {
                zones.add(zone);
            }
        }
        return zones.stream().min(Comparator.comparingInt(Zone::getTypeId)).orElse(Zone.GLOBAL);
    }

    /**
     * Builds a new list on each call, empty when no zone matches, so callers can change it without
     * touching the shared region list.
     */
    public static List<Zone> getZonesAt(Entity entity) {
        List<Zone> zones = new ArrayList<>();
        for(Zone zone : getZones()) {
            if(zone.containsEntity(entity)) {
                zones.add(zone);
            }
        }
        return zones;
    }

    /**
     * Tests for whatever type is passed, not only SAVEZONE, and returns true at the first zone
     * that matches both the entity and the type.
     */
    public static boolean isInSavezone(Entity entity, ZoneType2 type) {
        for(Zone zone : getZones()) {
            if(zone.containsEntity(entity) && zone.getType() == type) {
                return true;
            }
        }
        return false;
    }
    public static boolean isInZoneOfType(TileEntity entity, ZoneType2 type) {
        for(Zone zone : getZones()) {
            if(zone.containsTile(entity) && zone.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns RegionOutlineRenderer's own list, not a copy, so every lookup sees the regions it
     * holds at that moment.
     */
    private static List<Zone> getZones() {
        return RegionOutlineRenderer.regions;
    }

    @Subscribe
    public void onInit(PreInitEvent event) {
        instance = this;
        // All five handlers are registered under REGION_ID on the shared network registry.
        MetrocraftMod.instance.getNetworkHub().getRegistry().register(REGION_ID, new RegionCreateHandler(), new RegionPacket(), new RegionSyncHandler(), new RegionListHandler(), new ZoneLevelHandler());
        // onPlayerEvent compares held items with this instance by identity, so it must be the item
        // that is actually handed out.
        zoneType = new RegionSelectorItem();
        ClientUtils.registerEvents(new RegionOutlineRenderer());
        ClientUtils.registerEvents(this);
    }

    @EventHandler
    public void onEntityEvent(EntityEvent event) {
        // Events with no entity pass untouched; server-side events inside a SAVEZONE are
        // cancelled: no entity joins or moves the server's world there.
        if (event.entity != null) {
            if (event.entity.world.isRemote)
                return;
            if (isInSavezone(event.entity, ZoneType2.SAVEZONE))
                event.setCanceled(true);
        }
    }

    @EventHandler
    public void onPlayerEvent(BlockInteractEvent event) {
        // Any block interaction made while holding the selector item is cancelled.
        if(event.getPlayer().inventory.getCurrentItem() != null)
            if(event.getPlayer().inventory.getCurrentItem().getItem() == zoneType)
                event.setCanceled(true);
    }

    @EventHandler
    public void onTickEvent(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, and ticksExisted must be a multiple of 20: ticks 20, 40 and
        // 60 pass, 21 does not.
        if(event.phase == TickEvent.Phase.END)
        {
            // Checked once every 20 ticks
            if (event.player.ticksExisted % 20 == 0) {
                // Returns on the server world only for every 20th tick; other ticks are filtered
                // above.
                if (!event.player.world.isRemote)
                    return;
                GameClient game = GameClient.getInstance();
                GameOptions settings = game.gameSettings;
                // Outside a SAVEZONE a non-zero texture filter mode is set back to 0 in the
                // client's settings; inside one the value is left as it is.
                if (settings.textureFilterMode != 0 && !isInSavezone(event.player, ZoneType2.SAVEZONE)) {
                    settings.textureFilterMode = 0;
                }
            }
        }
    }


    @EventHandler
    public void onEntityUpdate(EntityEvent.Join event) {
        if(event.entity instanceof PlayerEntity2) {
            PlayerEntity2 player = (PlayerEntity2)event.entity;
            // Attached when the player joins a world, so it has data before the HUD or
            // onTickEndEvent reads it, and the protection time the server sets is kept.
            ZoneProtectionData.attach(player);
        }
    }

    @EventHandler
    public void onTickEndEvent(TickEvent.PlayerTickEvent event) {
        // Runs on both sides, once per player tick at END, and needs the data attached in
        // onEntityUpdate.
        if(event.phase != TickEvent.Phase.END)
            return;

        ZoneProtectionData.get(event.player).tick();
    }
}
