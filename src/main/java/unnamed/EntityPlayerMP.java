package unnamed;

import com.mojang.authlib.GameProfile;

public class EntityPlayerMP extends PlayerEntity2 {

    public EntityPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }
}
