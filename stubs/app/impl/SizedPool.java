// Stand-in for an image library's pool of a fixed size (constructed only).
package app.impl;

import app.pool.Pool;

public class SizedPool implements Pool {
    public final int size;

    public SizedPool(int size) {
        this.size = size;
    }
}
