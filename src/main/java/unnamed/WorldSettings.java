/*
 * Carries the values used to set up a world: seed, game type, map and hardcore flags, terrain type
 * and generator options. It is built either from explicit values or by copying them from a
 * Context. The with methods set one option on this same instance and return it, so calls can be
 * chained after construction. The nested GameType enum maps numeric ids and names to game modes
 * and applies each mode's abilities to a player.
 */
package unnamed;

/**
 * Contains the seed and other various initialization values for the world.
 */
public class WorldSettings {
	
	public long seed;
	public GameType gameType;
	public boolean mapFeatures;
	public boolean hardcore;
	public Position2 terrainType;
	public boolean generateStructures;
	public boolean bonusChest;
	/**
	 * Defaults to empty rather than null when withGeneratorOptions is never called.
	 */
	public String generatorOptions = "";
	
	public WorldSettings(long seed, GameType gameType, boolean mapFeatures, boolean hardcore, Position2 terrainType) {
		this.seed = seed;
		this.gameType = gameType;
		this.mapFeatures = mapFeatures;
		this.hardcore = hardcore;
		this.terrainType = terrainType;
	}
	
	/**
	 * Copies only the five constructor values from the context; bonus chest, structures and
	 * generator options keep their defaults of false, false and empty.
	 */
	public WorldSettings(Context context) {
		this(context.getSeed(), context.getGameType(), context.hasMapFeatures(), context.isHardcore(), context.getTerrainType());
	}
	
	/**
	 * Changes and returns this instance rather than a copy, so every holder of the reference sees
	 * the change.
	 */
	public WorldSettings withBonusChest() {
		this.bonusChest = true;
		return this;
	}
	
	public WorldSettings withGeneratorOptions(String generatorOptions){
        this.generatorOptions = generatorOptions;
        return this;
    }
	
	public WorldSettings withStructures() {
		this.generateStructures = true;
		return this;
	}
	
	public boolean hasBonusChest() {
		return bonusChest;
	}
	
	public long getSeed() {
		return seed;
	}
	
	public GameType getGameType() {
		return gameType;
	}
	
	public boolean isHardcore() {
		return hardcore;
	}
	
	public boolean hasMapFeatures() {
		return mapFeatures;
	}
	
	public Position2 getTerrainType() {
		return terrainType;
	}
	
	public boolean hasStructures() {
		return generateStructures;
	}
	
	public static GameType gameTypeById(int id) {
		return GameType.byId(id);
	}
	
	public String getGeneratorOptions() {
		return generatorOptions;
	}

	/**
	 * Defines a game mode type.
	 */
	public static enum GameType {
		
		NOT_SET(-1, ""),
		SURVIVAL(0, "survival"),
		CREATIVE(1, "creative"),
		ADVENTURE(2, "adventure");
        
        int id;
        String name;
        
        private GameType(int id, String name) {
        	this.id = id;
        	this.name = name;
        }
        
        public int getId() {
        	return id;
        }
        
        public String getName() {
        	return name;
        }
        
        /**
         * Creative turns on flying permission, instant building and invulnerability but leaves the
         * current flying flag as it was; every other mode clears all three and also stops any
         * flight in progress.
         */
        public void applyAbilities(PlayerAbilities playerabilities) {
            if(this == CREATIVE) {
              playerabilities.mayFly = true;
              playerabilities.instabuild = true;
              playerabilities.invulnerable = true;
            } else {
              playerabilities.mayFly = false;
              playerabilities.instabuild = false;
              playerabilities.invulnerable = false;
              playerabilities.flying = false;
            }

            // Runs after either branch, so only adventure mode loses the right to build.
            playerabilities.mayBuild = !isAdventure();
        }

        /**
         * Check if this game mode is [ADVENTURE]
         */
        public boolean isAdventure() {
            return this == ADVENTURE;
        }
        
        /**
         * Check if this game mode is [CREATIVE]
         */
        public boolean isCreative() {
            return this == CREATIVE;
        }
        
        /**
         * Check if this game mode is either [SURVIVAL] or [ADVENTURE]
         */
        public boolean isSurvivalOrAdventure() {
			return this == SURVIVAL || this == ADVENTURE;
		}
        
        /**
         * Linear search over the constants: -1 gives NOT_SET, while an id with no match, such as
         * 7, falls back to SURVIVAL.
         */
        public static GameType byId(int id) {
			for(GameType gametype : values()) {
				if (gametype.id == id) {
					return gametype;
				}
			}
			return SURVIVAL;
        }
        
        /**
         * Exact, case-sensitive match on the stored name; an unmatched name, or null, since
         * equals(null) is false, falls back to SURVIVAL.
         */
        public static GameType byName(String name) {
        	for(GameType gametype : values()) {
        		if (gametype.name.equals(name)) {
        			return gametype;
        		}
        	}
        	return SURVIVAL;
        }
    }
}
