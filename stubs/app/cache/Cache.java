// Stand-in for an image library's memory cache (no members used).
package app.cache;

public interface Cache {
}
