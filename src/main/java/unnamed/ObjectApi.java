package unnamed;

/**
 * A scripted object as scripts see it: its kind and the stack it stands for.
 */
public interface ObjectApi {
    int getKind();

    Player getItemStack();
}
