/*
 * Static shop state shared between screens: catalog entries, selections, displayed balance and a
 * reload flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShopData {
   public static List<ColorScheme> items = new ArrayList<>();
   public static ColorTheme selectedType;
   public static Placement selectedTemplate;
   public static int balance = 0;
   public static boolean reloadPending = false;
}
