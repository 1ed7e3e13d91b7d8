/*
 * A mod container that supplies its own metadata, class name and source location, and registers
 * itself on the event bus it is handed. When a PreInitEvent arrives, registerBlocks builds 58
 * MetroBlock instances in one creative tab, then creates and registers a test pickaxe item. The
 * source location also decides which resource-pack class getCustomResourcePackClass returns, a
 * directory one or a jar one.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class StilMetroMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
    @Override
    public String getClassName() {
        // Reports the runtime class, so a subclass would report its own name instead.
        return getClass().getName();
    }

    @Override
    public File getSource() {
        // Points at the jar or directory this class was loaded from, which getCustomResourcePackClass checks to pick the
        // source type.
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public boolean registerBus(EventBus eventBus, cpw.mods.fml.common.LoadController modContainer) {
    	// Without this registration the bus would never call registerBlocks, because Guava only
    	// delivers events to @Subscribe methods of registered objects.
    	eventBus.register(this);
        return true;
    }

    // A directory source means the mod runs unpacked, otherwise it runs from a jar
    @Override
    public Class<?> getCustomResourcePackClass() {
        // Checks the file system on every call, so the answer follows whatever getSource points at
        // at that moment.
        if (getSource().isDirectory())
            return DirectoryModSource.class;
        else
            return JarModSource.class;
    }

    public StilMetroMod() {
        // Starts from empty metadata and fills in only modId; MOD_NAME and MOD_VERSION are not
        // copied into it.
        super(new ModMetadata());
        ModMetadata m = getMetadata();
        // MOD_ID is a compile-time constant, so declaring it further down still gives the value
        // here and not null.
        m.modId = MOD_ID;
    }
    
    /**
     * Created during class initialization, so the tab exists before any block in registerBlocks
     * refers to it; its icon is the item form of the stone block.
     */
    public static final CreativeTabs creativeTab = new CreativeTabs("tabMetroCraftBlo\u043f\u0457\u0405ks")
    {
		@Override
    	public Item getTabIconItem()
    	{
    		return Item.getItemFromBlock(Blocks.STONE); 
    	}
    };
    /**
     * Passed into the metadata as modId in the constructor.
     */
    public static final String MOD_ID = "stilmetro";
    public static final String MOD_NAME = "MetroCraft Stilian";
    public static final String MOD_VERSION = "1.1.0";
    
    
    /**
     * Reassigned by every line of registerBlocks, so afterwards it refers only to Block57.
     */
    public static Block2 lastBlock;
    /**
     * Null until registerBlocks has handled a PreInitEvent.
     */
    public static Item testPickaxe;
     
    @Subscribe
    public void registerBlocks(PreInitEvent e)
    {
    	// Every line follows one pattern: the name "BlockN" and the bare index "N" as strings, the
    	// shared creative tab and hardness 2.0. Only the material varies: 46 of the 58 use iron, 6
    	// rock, 4 anvil and 2 wood.
    	lastBlock = new MetroBlock(Material.ROCK_MATERIAL, "Block0", "0").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block1", "1").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block2", "2").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block3", "3").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block4", "4").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block5", "5").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block6", "6").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block7", "7").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block8", "8").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block9", "9").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block10", "10").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block11", "11").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block12", "12").setCreativeTab(creativeTab).setHardness(2.0f);
    	// Rock material, the same as blocks 0, 43, 49, 51 and 57.
    	lastBlock = new MetroBlock(Material.ROCK_MATERIAL, "Block13", "13").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block14", "14").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block15", "15").setCreativeTab(creativeTab).setHardness(2.0f);
    	// Anvil material, the same as blocks 31, 44 and 56.
    	lastBlock = new MetroBlock(Material.ANVIL_MATERIAL, "Block16", "16").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block17", "17").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block18", "18").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block19", "19").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block20", "20").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block21", "21").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block22", "22").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block23", "23").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block24", "24").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block25", "25").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block26", "26").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block27", "27").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block28", "28").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block29", "29").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block30", "30").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.ANVIL_MATERIAL, "Block31", "31").setCreativeTab(creativeTab).setHardness(2.0f);
    	// Wood material, which only block 50 shares.
    	lastBlock = new MetroBlock(Material.WOOD_MATERIAL, "Block32", "32").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block33", "33").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block34", "34").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block35", "35").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block36", "36").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block37", "37").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block38", "38").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block39", "39").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block40", "40").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block41", "41").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block42", "42").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.ROCK_MATERIAL, "Block43", "43").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.ANVIL_MATERIAL, "Block44", "44").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block45", "45").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block46", "46").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block47", "47").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block48", "48").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.ROCK_MATERIAL, "Block49", "49").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.WOOD_MATERIAL, "Block50", "50").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.ROCK_MATERIAL, "Block51", "51").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block52", "52").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block53", "53").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block54", "54").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.IRON_MATERIAL, "Block55", "55").setCreativeTab(creativeTab).setHardness(2.0f);
    	lastBlock = new MetroBlock(Material.ANVIL_MATERIAL, "Block56", "56").setCreativeTab(creativeTab).setHardness(2.0f);
		// Last in the sequence, so this is the block that lastBlock keeps.
		lastBlock = new MetroBlock(Material.ROCK_MATERIAL, "Block57", "57").setCreativeTab(creativeTab).setHardness(2.0f);
		
		// The same key, "testpickaxe", serves as both the unlocalized name and the registry name
		// passed on the next line.
		testPickaxe = new TestPickaxe().setUnlocalizedName("testpickaxe");
		// Registered only after all the blocks are built, within the same pre-init handler.
		ItemRegistrar.registerItem(testPickaxe, "testpickaxe");
    } 
    
}
