package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ItemRegistry2 {
    public static final String ARMOR_TYPE = "armor";

    /**
     * Filled only by registerAll, so it stays empty until that runs.
     */
    public static final List<Weapon> registeredItems = new ArrayList<>();

    /**
     * These slots are found by reflection in registerAll, so renaming or adding one changes what
     * gets registered without any other code change.
     */
    public static Weapon slotA;
	public static Weapon slotB;
	public static Weapon slotC;
	public static Weapon slotD;
	public static Weapon slotE;
	public static Weapon slotF;
	public static Weapon slotG;
	public static Weapon slotH;
	public static Weapon slotI;
	public static Weapon slotJ;
	public static Weapon slotK;
	public static Weapon slotL;
	public static Weapon slotM;
	public static Weapon slotN;
	public static Weapon slotO;
	public static Weapon slotP;
	public static Weapon slotQ;
	public static Weapon slotR;
	public static Weapon slotS;
	public static Weapon slotT;
	public static Weapon slotU;
	public static Weapon slotV;
	public static Weapon slotW;
	public static Weapon slotX;
	public static Weapon slotY;
	public static Weapon slotZ;
	public static Weapon slotAA;
	public static Weapon slotAB;
	public static Weapon slotAC;
	public static Weapon slotAD;
	public static Weapon slotAE;
	public static Weapon slotAF;
	public static Weapon slotAG;
	public static Weapon slotAH;
	public static Weapon slotAI;
	public static Weapon slotAJ;
	public static Weapon slotAK;
	public static Weapon slotAL;
	public static Weapon slotAM;
	public static Weapon slotAN;
	public static Weapon slotAO;
	public static Weapon slotAP;
	public static Weapon slotAQ;
	public static Weapon slotAR;
	public static Weapon slotAS;
	public static Weapon slotAT;
	public static Weapon slotAU;
	public static Weapon slotAV;
	public static Weapon slotAW;
	public static Weapon slotAX;
	public static Weapon slotAY;
	public static Weapon slotAZ;
	
	public static Weapon slotBA;
	public static Weapon slotBB;
	public static Weapon slotBC;
	public static Weapon slotBD;	
	public static Weapon slotBE;

    // Registers every public Weapon field of this class via reflection
    public static void registerAll(){
        // getFields returns only public fields, including inherited ones, and their order is not
        // guaranteed, so registration order can vary.
        for(Field field : ItemRegistry2.class.getFields()){
            // This matches fields whose type is Weapon or a supertype of it, which is why the
            // ARMOR_TYPE String field is skipped.
            if(field.getType().isAssignableFrom(Weapon.class)){
                try{
                    // A slot that is still null reaches registerItem, where getUnlocalizedName
                    // would throw.
                    Weapon weapon = (Weapon)field.get(null);
                    registerItem(weapon);
                    registeredItems.add(weapon);
                }catch(IllegalAccessException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The item is registered under its unlocalized name, so two items with the same name would
     * collide.
     */
    private static void registerItem(Item item){
        ItemRegistrar.register(item, item.getUnlocalizedName());
    }
}
