package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for the sign-in service's session side, which fills a player's profile in from the
 * service. There is no sign-in service here: a profile is handed back as it was given, with
 * nothing filled in.
 */
public class SessionService {
    public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
        return profile;
    }
}
