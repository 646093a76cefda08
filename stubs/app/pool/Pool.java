// Stand-in for an image library's object pool (no members used).
package app.pool;

public interface Pool {
}
