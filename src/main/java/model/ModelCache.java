package model;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

/**
 * The model cache of app.loader.CachedUrlLoader: an LRU map from a model to the one instance that
 * stands for all equal models. Lookup keys come from a shared pool (KEY_QUEUE), as in Glide's own
 * ModelCache, whose cache and keys are not public.
 */
public class ModelCache<A, B> {
    public final LruCache<ModelKey<A>, B> lruCache;

    public ModelCache() {
        this(250L);
    }

    public ModelCache(long size) {
        lruCache = new LruCache<ModelKey<A>, B>(size) {
            @Override
            protected void onItemEvicted(ModelKey<A> key, B item) {
                key.release();
            }
        };
    }

    public static final class ModelKey<A> {
        public static final ArrayDeque<ModelKey<?>> KEY_QUEUE = new ArrayDeque<>();
        private A model;

        private ModelKey() {
        }

        @SuppressWarnings("unchecked")
        public static <A> ModelKey<A> obtain(A model) {
            ModelKey<A> key;
            synchronized (KEY_QUEUE) {
                key = (ModelKey<A>) KEY_QUEUE.poll();
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            key.model = model;
            return key;
        }

        public void release() {
            synchronized (KEY_QUEUE) {
                KEY_QUEUE.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ModelKey && model.equals(((ModelKey<?>) o).model);
        }

        @Override
        public int hashCode() {
            return model.hashCode();
        }
    }
}
