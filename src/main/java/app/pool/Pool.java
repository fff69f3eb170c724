package app.pool;

import androidx.core.util.Pools;

/** A pool of reusable objects of at most the given size (androidx.core's SimplePool). */
public class Pool extends Pools.SimplePool<Object> {
    public Pool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
