/*
 * Three reload stage constants, declared in a fixed ordinal order.
 */
package unnamed;

public enum ReloadStage {
    RELOAD,
    LOAD,
    UNLOAD;
}
