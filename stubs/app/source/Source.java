// Stand-in for an image library's entry source (type only).
package app.source;

public interface Source<T> {
}
