/*
 * Base for data kept in one compressed NBT file, named fileName plus .nbt, inside directory. load
 * passes the file's tag to readData when the file exists. save fills a fresh tag through writeData
 * and writes it, creating missing parent folders first. Subclasses supply only these two methods.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class NbtStorage {
    
    final File directory;
    final String fileName;
    
    public NbtStorage(File directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }
    
    public void load() {
        
        try {
            
            File file = new File(directory ,  fileName + ".nbt");
            
            // A missing file is not an error: readData is not called and the current state stays
            // as it is.
            if(file.exists()) {
                
                FileInputStream fis = new FileInputStream(file);
                
                DataComponent tag = CompressedStreamTools.readCompressed(fis);
                
                fis.close();
                
                this.readData(tag);
                
            }    
        } catch(IOException e) {
            // IO failures are printed and swallowed, so callers of load or save get no signal that
            // it failed.
            e.printStackTrace();
        }
    }
    
    public void save() {
        
        
        try {
            File file = new File(directory , fileName + ".nbt");
            
            if(file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            
            // Starts from an empty tag each time, so the file holds only what writeData puts in.
            DataComponent tag = new DataComponent();
            this.writeData(tag);
            
            FileOutputStream fos = new FileOutputStream(file);
            CompressedStreamTools.writeCompressed(tag , fos);
            fos.close();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }

    public abstract void readData(DataComponent tag);
    
    public abstract void writeData(DataComponent tag);

}
