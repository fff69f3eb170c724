package app.cache;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The per-key write locks of DiskLruCacheWrapper (Glide's DiskCacheWriteLocker, package-private
 * there): one entry per key while threads want it, counted; a released entry goes back to a small
 * pool.
 */
public final class DiskCacheWriteLocker {
    public final Map<String, LockEntry> locks = new HashMap<>();
    public final EntryPool pool = new EntryPool();

    /** Lowers the key's count, drops its entry when no thread wants it any more, and unlocks it. */
    public void release(String key) {
        LockEntry entry;
        synchronized (this) {
            entry = locks.get(key);
            if (entry == null || entry.count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, key: " + key);
            }
            entry.count--;
            if (entry.count == 0) {
                locks.remove(key);
                pool.offer(entry);
            }
        }
        entry.lock.unlock();
    }

    public static final class LockEntry {
        public final Lock lock = new ReentrantLock();
        public int count;
    }

    public static final class EntryPool {
        private static final int MAX_POOL_SIZE = 10;
        public final Queue<LockEntry> queue = new ArrayDeque<>();

        void offer(LockEntry entry) {
            synchronized (queue) {
                if (queue.size() < MAX_POOL_SIZE) {
                    queue.offer(entry);
                }
            }
        }
    }
}
