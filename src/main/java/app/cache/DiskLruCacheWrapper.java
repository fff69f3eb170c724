package app.cache;

import android.util.Log;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import engine.CacheDataWriter;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

// 二级缓存(磁盘缓存)
public final class DiskLruCacheWrapper implements DiskCache {

    public final SafeKeyGenerator safeKeyGenerator;
    public final File directory;
    public final long maxSize;
    public DiskLruCache diskCache;
    /**
     * Per-key lock entries, so puts on different keys run in parallel while puts on one key run
     * one at a time.
     */
    public final DiskCacheWriteLocker keyLocker = new DiskCacheWriteLocker();

    /**
     * @param directory 文件夹
     * @param maxSize 最大存储值
     */
    @Deprecated
    public DiskLruCacheWrapper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        // 用于生成缓存key
        this.safeKeyGenerator = new SafeKeyGenerator();
    }

    // 把资源存入磁盘缓存
    @Override
    public final void put(Key cacheKey, DiskCache.Writer fileWriter) {
        // 生成key
        String key = safeKeyGenerator.getSafeKey(cacheKey);
        DiskCacheWriteLocker locker = keyLocker;
        DiskCacheWriteLocker.LockEntry entry;
        // Finding or creating the entry and raising its count share one monitor, so concurrent
        // puts on the same key always share one entry.
        synchronized (locker) {
            entry = locker.locks.get(key);
            if (entry == null) {
                DiskCacheWriteLocker.EntryPool pool = locker.pool;
                synchronized (pool.queue) {
                    // A pooled entry is reused if there is one; otherwise a new one is made.
                    entry = pool.queue.poll();
                }
                if (entry == null) {
                    entry = new DiskCacheWriteLocker.LockEntry();
                }
                locker.locks.put(key, entry);
            }
            entry.count++;
        }
        // The key lock is taken after leaving the monitor, so a thread waiting on one key doesn't
        // block lookups for other keys.
        entry.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                Objects.toString(cacheKey);
            }
            try {
                DiskLruCache diskCache = getDiskCache();
                // 通过获得文件中的文件，如果获得不为空，就不用DiskLruCache保存了,因为已经有了
                if (diskCache.get(key) != null) {
                    // The existing entry is kept; this return still passes through the finally
                    // that releases the key.
                    return;
                }

                // 获得一个即将存储的元素的编辑器
                DiskLruCache.Editor editor = diskCache.edit(key);
                // A null editor is thrown as an IllegalStateException, which the IOException
                // handler below does not catch; the key is still released.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: " + key);
                } else {
                    boolean committed = false;
                    try {
                        File file = editor.getFile(0);
                        // The writer must be a CacheDataWriter, or this cast throws.
                        CacheDataWriter dataWriter = (CacheDataWriter)fileWriter;
                        // If encode returns false nothing is committed, and the finally below
                        // aborts the edit.
                        if (dataWriter.encoder.encode(dataWriter.data, file, dataWriter.options)) {
                            editor.commit();
                            // Set only after commit returns, so if commit throws the
                            // edit is still aborted.
                            committed = true;
                        }
                    }
                    finally {
                        // 未提交时放弃编辑
                        if (!committed) {
                            try {
                                editor.abort();
                            }
                            catch (IOException ignored) {
                            }
                        }

                    }
                }
            } catch (IOException e) {
                // Disk errors are not rethrown: put returns normally with nothing stored.
                Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
            }
        }
        // 解除一个锁
        finally {
            // Runs on every path, pairing with the count raised above.
            keyLocker.release(key);
        }

    }

    @Override
    public final File get(Key cacheKey) {
        String key = safeKeyGenerator.getSafeKey(cacheKey);
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            Objects.toString(cacheKey);
        }

        File cacheFile = null;
        try {
            DiskLruCache diskCache = getDiskCache();
            DiskLruCache.Value valueRef = diskCache.get(key);
            if (valueRef != null) {
                cacheFile = valueRef.getFile(0);
            }
        } catch (IOException e) {
            Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
        }
        // Null when the key is absent or the disk cache could not be opened or read; otherwise the
        // snapshot's first file.
        return cacheFile;
    }

    /**
     * Opened on first use and then reused. If open throws, the field stays null and the next call
     * tries again.
     */
    public final synchronized DiskLruCache getDiskCache() throws IOException {
        if (this.diskCache == null) {
            this.diskCache = DiskLruCache.open(this.directory, 1, 1, this.maxSize);
        }
        return this.diskCache;
    }

    @Override
    public final void delete(Key cacheKey) {
        String key = safeKeyGenerator.getSafeKey(cacheKey);
        try {
            getDiskCache().remove(key);
        } catch (IOException e) {
            Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
        }
    }

    @Override
    public final synchronized void clear() {
        try {
            getDiskCache().delete();
        } catch (IOException e) {
            Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
        } finally {
            // The next use opens a fresh cache in the same directory.
            this.diskCache = null;
        }
    }
}
