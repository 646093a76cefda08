// Stand-in for an image library's resource (held only).
package app.resource;

public interface Resource {
}
