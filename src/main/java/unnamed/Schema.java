/*
 * Manages ColumnRef columns and TableDef tables by name, plus row operations keyed by a key and a
 * value. The row operations come in four pairs. In each pair, one method takes a String name and
 * the other takes an Animal source.
 */
package unnamed;

public interface Schema {
   ColumnRef[] getColumns();

   ColumnRef getColumn(String name);

   boolean hasColumn(String name);

   void removeColumn(String name);

   ColumnRef addColumn(String name, String type);

   void addIndex(String name, String key, int index, String value);

   void addIndexed(Animal source, String key, int index, String value);

   int getRowIndex(String name, String key, String value);

   int findRow(Animal source, String key, String value);

   boolean containsRow(String name, String key, String value);

   boolean hasRow(Animal source, String key, String value);

   void setRow(String name, String key, String value);

   void updateRow(Animal source, String key, String value);

   TableDef[] getTables();

   TableDef getTableByName(String name);

   boolean hasTable(String name);

   TableDef findTable(String name);

   TableDef createTable(String name);

   void dropTable(String name);
}
