// Stand-in for an image library's cached entry (held only).
package app.cache;

public class CacheEntry {
}
