/*
 * Reads every file in a subdirectory of the mod data directory as simple key=value text and stores
 * each result in ConfigStore under the file name without its extension. loadConfigDir lists the
 * directory and hands each opened stream to parseProperties.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class ConfigLoader
{
  
  public static void loadConfigDir(String dir)
  {
    try
    {
      File configDir = new File(ModConstants.dataDir, dir);
      
      if (!configDir.isDirectory())
      {
        // A missing directory, or one that cannot be listed, is not an error; nothing is loaded.
        return;
      }
      
      File[] list = configDir.listFiles();
      
      if (list == null)
      {
        return;
      }
      
      for (File configFile : list)
      {
        try (FileInputStream fis = new FileInputStream(
            new File(ModConstants.dataDir,
                dir + configFile.getName())))
        {
          String type = FilenameUtils
              .removeExtension(configFile.getName());
          HashMap<String, String> config = parseProperties(fis);
          ConfigStore.getInstance().put(type, config);
        }
      }
    } catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  private static HashMap<String, String> parseProperties(
      InputStream stream)
  {
    HashMap<String, String> map = new HashMap<String, String>();
    
    try
    {
      List<String> linesList = IOUtils.readLines(stream,
          Charsets.UTF_8);
      
      for (String line : linesList)
      {
        if (line == null || line.isEmpty())
        {
          continue;
        }
        
        if (line.startsWith("#"))
        {
          continue;
        }
        
        if (line.indexOf('=') < 0)
        {
          continue;
        }
        
        // The key is everything before the first '=', with all whitespace removed, and the value
        // is the rest, trimmed. For "max size = 10 " the entry is maxsize -> 10. A later duplicate
        // key overwrites an earlier one.
        map.put(
            line.substring(0, line.indexOf('='))
                .trim().replaceAll("\\s+", ""),
            line.substring(line.indexOf('=') + 1)
                .trim());
      }
    } catch (UncheckedIOException e)
    {
      e.printStackTrace();
    }
    
    return map;
  }
}
