// Stand-in for a compiler-generated string-builder helper (not served).
package android.support.v4.media;

public final class u163_2 {
    private u163_2() {
    }

    public static StringBuilder ট(String s) {
        return new StringBuilder(s);
    }
}
