package unnamed;

/** The way a creature is set moving in Creature.setMoveMode. */
public enum MoveMode {
}
