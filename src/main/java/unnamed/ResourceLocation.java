/*
 * Namespace and path pair that is compared, hashed and printed as namespace:path. The one-string
 * constructor splits at the first colon and lowercases the namespace. Both constructors fall back
 * to the default namespace when none is given.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class ResourceLocation implements Comparable<ResourceLocation> {

    public String namespace;
    public String path;

    public ResourceLocation(String namespace, String path) {
        Validate.notNull(path);
        // Both null and empty namespaces fall back to the default. This constructor keeps the
        // namespace's case, unlike the one-string constructor.
        this.namespace =
                namespace != null && namespace.length() != 0 ? namespace : "minecraft";
        this.path = path;
    }

    public ResourceLocation(String s) {
        // 58 is the character code of ':', so this finds the first colon; any later colons stay in
        // the path.
        int i = s.indexOf(58);
        String namespace;
        String path;
        if (i >= 0) {
            path = s.substring(i + 1);
            // Only a prefix of two or more characters counts as a namespace. For example, ":x" and
            // "a:x" both get the default namespace with path "x", while "ab:x" keeps "ab".
            if (i > 1) {
                namespace = s.substring(0, i);
            } else {
                namespace = "minecraft";
            }
        } else {
            // Without a colon, the whole string is the path.
            path = s;
            namespace = "minecraft";
        }
        this.namespace = namespace.toLowerCase();
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public String toString() {
        return this.namespace + ':' + this.path;
    }

    public String asString() {
        return this.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ResourceLocation)) {
            return false;
        } else {
            ResourceLocation loc = (ResourceLocation) obj;
            return this.namespace.equals(loc.namespace) && this.path.equals(loc.path);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal locations hash alike.
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    /** By namespace, then by path. */
    @Override
    public int compareTo(ResourceLocation other) {
        int byNamespace = this.namespace.compareTo(other.namespace);
        return byNamespace != 0 ? byNamespace : this.path.compareTo(other.path);
    }
}
