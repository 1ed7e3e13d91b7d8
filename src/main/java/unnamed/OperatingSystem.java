/*
 * Classifies the running platform by checking for substrings in the lowercased os.name system
 * property.
 */
package unnamed;

public class OperatingSystem {
  public enum Platform {
    LINUX,
    SOLARIS,
    WINDOWS,
    OSX,
    UNKNOWN
  }

  public static Platform detect() {
    String s = System.getProperty("os.name").toLowerCase();
    // Checks run in this order and the first match wins. Both solaris and sunos give SOLARIS, both
    // linux and unix give LINUX, and anything else gives UNKNOWN.
    return s.contains("win") ? Platform.WINDOWS : (s.contains("mac") ? Platform.OSX :
        (s.contains("solaris") ? Platform.SOLARIS :
            (s.contains("sunos") ? Platform.SOLARIS :
                (s.contains("linux") ? Platform.LINUX :
                    (s.contains("unix") ? Platform.LINUX : Platform.UNKNOWN)))));
  }
}
