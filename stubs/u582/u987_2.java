// Stand-in for a unit type (not served): one value that carries nothing.
package u582;

public final class u987_2 {
    public static final u987_2 INSTANCE = new u987_2();

    private u987_2() {
    }
}
