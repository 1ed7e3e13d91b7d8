/*
 * Clan ranks, each holding the Russian display name returned by getName.
 */
package unnamed;

public enum ClanRank {

    EFREYTOR("Ефрейтор"),
    SERGEANT("Сержант"),
    FOREMAN("Старшина");

    private final String displayName;

    ClanRank(String name) {
        this.displayName = name;
    }

    public String getName() {
        return this.displayName;
    }
}
