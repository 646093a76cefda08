// Stand-in for a compiler-generated hash helper.
package app.hash;

public final class Hashes {
    private Hashes() {
    }

    /** (seed + s.hashCode()) * mul, with 0 for a null string. */
    public static int addHash(String s, int seed, int mul) {
        return (seed + (s == null ? 0 : s.hashCode())) * mul;
    }
}
