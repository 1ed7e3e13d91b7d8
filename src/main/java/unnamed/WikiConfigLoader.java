/*
 * Loads wiki data from a JSON file under the mod's base directory into six static lists: armor,
 * guns, enemies, legends, locations and fractions. load reads the file, fetches all six arrays,
 * then walks each one in turn and appends one immutable entry per JSON object, built from its
 * string fields. The static initializer creates the lists and they are public, so other code reads
 * them directly once load has run.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WikiConfigLoader {
   private static final String wikiConfigPath;
   /**
    * Filled only by parseConfig and never cleared, so each call to load appends another full copy
    * of every entry.
    */
   public static List<ArmorEntry> armorList;
   public static List<GunEntry> gunList;
   public static List<EnemyEntry> enemyList;
   public static List<LegendEntry> legendList;
   public static List<LocationEntry> locationList;
   public static List<FractionEntry> fractionList;

   public static void load() {
      parseConfig(new File(wikiConfigPath));
   }

   private static void parseConfig(File file) {
      try {
         JsonObject obj = ClientUtils.readJsonFile(file);
         // All six arrays are fetched before any list is touched, so a missing section adds
         // nothing anywhere. Gson returns null for an absent member, and the following call then
         // throws a NullPointerException, which the catch below does not cover.
         JsonArray armorArray = obj.get("armor").getAsJsonArray();
         JsonArray gunsArray = obj.get("guns").getAsJsonArray();
         JsonArray enemyArray = obj.get("enemy").getAsJsonArray();
         JsonArray legendsArray = obj.get("legends").getAsJsonArray();
         JsonArray locationsArray = obj.get("locations").getAsJsonArray();
         JsonArray fractionsArray = obj.get("fractions").getAsJsonArray();

         int i;
         JsonObject entry;
         // Every listed key must be present as a string; an absent key throws out of load, leaving
         // earlier sections and earlier entries of this section already added.
         for (i = 0; i < armorArray.size(); ++i) {
            entry = armorArray.get(i).getAsJsonObject();
            // Armor and gun entries read name, item and desc; enemy and location entries read
            // image in place of item.
            armorList.add(new ArmorEntry(entry.get("name").getAsString(), entry.get("item").getAsString(), entry.get("desc").getAsString()));
         }

         for (i = 0; i < gunsArray.size(); ++i) {
            entry = gunsArray.get(i).getAsJsonObject();
            gunList.add(new GunEntry(entry.get("name").getAsString(), entry.get("item").getAsString(), entry.get("desc").getAsString()));
         }

         for (i = 0; i < enemyArray.size(); ++i) {
            entry = enemyArray.get(i).getAsJsonObject();
            enemyList.add(new EnemyEntry(entry.get("name").getAsString(), entry.get("image").getAsString(), entry.get("desc").getAsString()));
         }

         for (i = 0; i < legendsArray.size(); ++i) {
            entry = legendsArray.get(i).getAsJsonObject();
            // Legend entries read name and desc plus three name/image pairs, passed in constructor
            // order: name1 with image1, name2 with image2, name3 with image3.
            legendList.add(new LegendEntry(entry.get("name").getAsString(), entry.get("desc").getAsString(), entry.get("name1").getAsString(), entry.get("image1").getAsString(), entry.get("name2").getAsString(), entry.get("image2").getAsString(), entry.get("name3").getAsString(), entry.get("image3").getAsString()));
         }

         for (i = 0; i < locationsArray.size(); ++i) {
            entry = locationsArray.get(i).getAsJsonObject();
            locationList.add(new LocationEntry(entry.get("name").getAsString(), entry.get("image").getAsString(), entry.get("desc").getAsString()));
         }

         for (i = 0; i < fractionsArray.size(); ++i) {
            entry = fractionsArray.get(i).getAsJsonObject();
            // Fraction entries read name, logo, stancions and desc, in that constructor order.
            fractionList.add(new FractionEntry(entry.get("name").getAsString(), entry.get("logo").getAsString(), entry.get("stancions").getAsString(), entry.get("desc").getAsString()));
         }
      } catch (JsonIOException | JsonSyntaxException | IOException e) {
         // Only file and JSON-syntax failures are caught; they print a stack trace and leave the
         // lists as far as they were filled.
         e.printStackTrace();
      }

   }

   static {
      // Runs when the class is first initialized, so the path and the empty lists exist before
      // load can be called.
      wikiConfigPath = ModConstants.baseDir + "/wiki/wiki_cfg.json";
      armorList = new ArrayList();
      gunList = new ArrayList();
      enemyList = new ArrayList();
      legendList = new ArrayList();
      locationList = new ArrayList();
      fractionList = new ArrayList();
   }

   /**
    * Holds one legend's name and description plus three name/image pairs; every field is final and
    * set once by the constructor.
    */
   public static class LegendEntry {
      private final String name;
      private final String description;
      private final String name1;
      private final String image1;
      private final String name2;
      private final String image2;
      private final String name3;
      private final String image3;

      public LegendEntry(String name, String description, String name1, String image1, String name2, String image2, String name3, String image3) {
         this.name = name;
         this.description = description;
         this.name1 = name1;
         this.image1 = image1;
         this.name2 = name2;
         this.image2 = image2;
         this.name3 = name3;
         this.image3 = image3;
      }

      public String getName() {
         return this.name;
      }

      public String getDescription() {
         return this.description;
      }

      public String getName1() {
         return this.name1;
      }

      public String getImage1() {
         return this.image1;
      }

      public String getName2() {
         return this.name2;
      }

      public String getImage2() {
         return this.image2;
      }

      public String getName3() {
         return this.name3;
      }

      public String getImage3() {
         return this.image3;
      }
   }

   /**
    * Immutable name, image and description of one location.
    */
   public static class LocationEntry {
      private final String name;
      private final String image;
      private final String description;

      public LocationEntry(String name, String image, String description) {
         this.name = name;
         this.image = image;
         this.description = description;
      }

      public String getName() {
         return this.name;
      }

      public String getImage() {
         return this.image;
      }

      public String getDescription() {
         return this.description;
      }
   }

   /**
    * Immutable fraction entry; stancions keeps the raw string read from the JSON key of the same
    * name.
    */
   public static class FractionEntry {
      private final String name;
      private final String logo;
      private final String stancions;
      private final String description;

      public FractionEntry(String name, String logo, String stancions, String description) {
         this.name = name;
         this.logo = logo;
         this.stancions = stancions;
         this.description = description;
      }

      public String getName() {
         return this.name;
      }

      public String getLogo() {
         return this.logo;
      }

      public String getStancions() {
         return this.stancions;
      }

      public String getDescription() {
         return this.description;
      }
   }

   /**
    * Immutable name, image and description of one enemy.
    */
   public static class EnemyEntry {
      private final String name;
      private final String image;
      private final String description;

      public EnemyEntry(String name, String image, String description) {
         this.name = name;
         this.image = image;
         this.description = description;
      }

      public String getName() {
         return this.name;
      }

      public String getImage() {
         return this.image;
      }

      public String getDescription() {
         return this.description;
      }
   }

   /**
    * Immutable gun entry; item keeps the JSON item string as read.
    */
   public static class GunEntry {
      private final String name;
      private final String item;
      private final String description;

      public GunEntry(String name, String item, String description) {
         this.name = name;
         this.item = item;
         this.description = description;
      }

      public String getName() {
         return this.name;
      }

      public String getItem() {
         return this.item;
      }

      public String getDescription() {
         return this.description;
      }
   }

   /**
    * Immutable armor entry with the same shape as GunEntry.
    */
   public static class ArmorEntry {
      private final String name;
      private final String item;
      private final String description;

      public ArmorEntry(String name, String item, String description) {
         this.name = name;
         this.item = item;
         this.description = description;
      }

      public String getName() {
         return this.name;
      }

      public String getItem() {
         return this.item;
      }

      public String getDescription() {
         return this.description;
      }
   }
}
