package unnamed;

// Types of guns
public enum GunType
{
    PISTOL,
    AUTO,
    SHOTGUN,
    AUTO_SHOTGUN,
    SNIPER_RIFLE
}
