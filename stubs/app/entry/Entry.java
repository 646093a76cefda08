// Stand-in for an image library's loaded entry (type argument only).
package app.entry;

public interface Entry {
}
