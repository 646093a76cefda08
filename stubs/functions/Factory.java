// Stand-in for a no-argument function type (not served).
package functions;

public interface Factory {
    Object create();
}
