// Stand-in for a compiler-generated int hash helper.
package app.types;

public final class IntHash {
    private IntHash() {
    }

    public static int hash(int value) {
        return Integer.hashCode(value);
    }
}
