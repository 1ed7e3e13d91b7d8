/*
 * Holds a set of public static Weapon fields and registers them in one pass. registerAll walks the
 * class's public fields by reflection, sends each Weapon-typed value to ItemRegistrar under its
 * unlocalized name, and keeps it in registeredItems. Nothing in this class assigns those fields,
 * so they must hold items before registerAll runs; a null one fails in registerItem at
 * getUnlocalizedName.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ItemRegistry2 {
    public static final String ARMOR_TYPE = "armor";

    /**
     * Filled by registerAll in the order getFields returns, which Java does not promise to match
     * declaration order.
     */
    public static final List<Weapon> registeredItems = new ArrayList<>();

    public static Weapon murusKLBody;
	public static Weapon bku0992Body;
	public static Weapon ptnBody;
	public static Weapon enigmaBBody;
	public static Weapon azurESBody;
	public static Weapon conditor07Body;
	public static Weapon nihilBody;
	public static Weapon battle1;
	public static Weapon steelSunBody;
	public static Weapon battleUnique;
	public static Weapon omniTAUBody;
	public static Weapon battle3;
	public static Weapon newArmor1;
	public static Weapon newArmor2;
	public static Weapon newArmor3;
	public static Weapon newArmor4;
	public static Weapon newArmor5;
	public static Weapon newArmor6;
	public static Weapon newArmor7;
	public static Weapon newArmor8;
	public static Weapon battle2;
	public static Weapon battle4;
	public static Weapon speed1;
	public static Weapon speed2;
	public static Weapon speed3;
	public static Weapon speed4;
	public static Weapon speed5;
	public static Weapon speed6;
	public static Weapon speed7;
	public static Weapon speed8;
	public static Weapon combatArmor1;
	public static Weapon combatArmor2;
	public static Weapon combatArmor3;
	public static Weapon combatArmor4;
	public static Weapon combatArmor5;
	public static Weapon combatArmor6;
	public static Weapon combatArmor7;
	public static Weapon combatArmor8;
	public static Weapon combatLight1;
	public static Weapon combatLight2;
	public static Weapon combatLight3;
	public static Weapon combatLight4;
	public static Weapon combatLight5;
	public static Weapon combatLight6;
	public static Weapon combatLight7;
	public static Weapon combatLight8;
	public static Weapon armorTaj1;
	public static Weapon armorTaj2;
	public static Weapon armorTaj3;
	public static Weapon armorTaj4;
	public static Weapon armorTaj5;
	public static Weapon armorTaj6;
	
	public static Weapon armorTaj7;
	public static Weapon armorTaj8;
	public static Weapon taj;
	public static Weapon reshotka;	
	public static Weapon chernobog;

    // Registers every public Weapon field of this class via reflection
    public static void registerAll(){
        for(Field field : ItemRegistry2.class.getFields()){
            // True when the field's declared type is Weapon or a supertype of it, which excludes
            // the String and List fields.
            if(field.getType().isAssignableFrom(Weapon.class)){
                try{
                    // The null receiver works because every matching field here is static.
                    Weapon weapon = (Weapon)field.get(null);
                    registerItem(weapon);
                    // Added only after registration returns, so an item whose registration throws
                    // is not listed.
                    registeredItems.add(weapon);
                }catch(IllegalAccessException e){
                    e.printStackTrace();
                }
            }
        }
    }

    private static void registerItem(Item item){
        ItemRegistrar.register(item, item.getUnlocalizedName());
    }
}
