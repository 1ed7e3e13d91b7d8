/*
 * Looks up an IIcon by a string key through getResource.
 */
package unnamed;

public interface IIconRegister {
   IIcon getResource(String s);
}
