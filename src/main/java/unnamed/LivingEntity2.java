package unnamed;

import com.mojang.authlib.GameProfile;

public abstract class LivingEntity2 extends PlayerEntity2 {

    public LivingEntity2(World world, GameProfile profile) {
        super(world, profile);
    }
}
