package unnamed;

/** Something that registers with an EffectListener to hear of its effects. */
public interface EffectSubscriber {
}
