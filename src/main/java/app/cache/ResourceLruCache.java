package app.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public final class ResourceLruCache extends LruCache implements MemoryCache {

    public MemoryCache.ResourceRemovedListener listener;

    @Override
    public final int getSize(Object object) {
        Resource<?> resource = (Resource<?>)object;
        // A null entry still counts as size 1.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object oldValue) {
        Resource<?> resource = (Resource<?>)oldValue;
        MemoryCache.ResourceRemovedListener listener = this.listener;
        // The listener (Glide's Engine) recycles the resource. Null values are not recycled.
        if (listener != null && resource != null) {
            listener.onResourceRemoved(resource);
        }
    }

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final Resource<?> put(Key key, Resource<?> resource) {
        return (Resource<?>) super.put(key, resource);
    }

    @Override
    public final Resource<?> remove(Key key) {
        return (Resource<?>) super.remove(key);
    }

    @Override
    public final void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void trimMemory(int level) {
        // As Glide's LruResourceCache: empty the cache when the app is in the background, halve it
        // when the UI is hidden or memory runs low.
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize(getMaxSize() / 2);
        }
    }
}
