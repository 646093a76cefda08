// Stand-in for an image library's default memory cache (constructed only; it caches nothing).
package app.cache;

public class DefaultCache implements Cache {
}
