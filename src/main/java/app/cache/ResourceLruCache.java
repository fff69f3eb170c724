package app.cache;

import engine.CachedResource;
import engine.LoadEngine;
import load.CacheKey;
import util.SizeLruCache;

public final class ResourceLruCache extends SizeLruCache implements MemoryCache {

    public MemoryCache.ResourceRemovedListener listener;

    @Override
    public final int getItemSize(Object object) {
        CachedResource resource = (CachedResource)object;
        // A null entry still counts as size 1.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object oldValue) {
        CacheKey key2 = (CacheKey)key;
        CachedResource resource = (CachedResource)oldValue;
        MemoryCache.ResourceRemovedListener listener = this.listener;
        // The listener must be a LoadEngine, or the cast throws. Null values are not recycled.
        if (listener != null && resource != null) {
            ((LoadEngine)listener).resourceRecycler.recycle(resource, true);
        }
    }

    public ResourceLruCache(long size) {
        super(size);
    }
}
