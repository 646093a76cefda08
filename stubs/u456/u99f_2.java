// Stand-in for a no-argument function type returning T (not served).
package u456;

public interface u99f_2<T> {
    T ট();
}
