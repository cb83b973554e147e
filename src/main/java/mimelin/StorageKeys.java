/*
 * Holds three public string keys, set by the static initializer: data, index, path.
 */
package mimelin;

public final class StorageKeys {
    public static String dataKey;
    public static String indexKey;
    public static String pathKey;

    static {
        dataKey = "data";
        indexKey = "index";
        pathKey = "path";
    }
}
