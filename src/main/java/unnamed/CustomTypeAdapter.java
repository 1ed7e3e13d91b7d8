/*
 * Abstract Gson TypeAdapter base adding nothing; SerializedWith names its subclasses.
 */
package unnamed;

public abstract class CustomTypeAdapter<T> extends com.google.gson.TypeAdapter<T> {
}
