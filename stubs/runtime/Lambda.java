// Stand-in for the base class of a compiled lambda (not served).
package runtime;

public class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
