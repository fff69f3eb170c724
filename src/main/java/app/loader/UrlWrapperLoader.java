/*
 * Adapts java.net.URL models by wrapping each one in a GlideUrl. The size and options go unchanged
 * to whatever GlideUrl-to-InputStream loader the registry builds.
 */
package app.loader;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Adapts java.net.URL models. Each URL is wrapped in a GlideUrl and passed unchanged to the
 * registered GlideUrl loader.
 */
public final class UrlWrapperLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlWrapperLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        delegate = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        // The delegate's answer, null included, is returned as it is.
        return delegate.buildLoadData(new GlideUrl(model), width, height, options);
    }

    @Override
    public boolean handles(URL model) {
        // Every URL is accepted here; whether it actually loads is decided by the delegate.
        return true;
    }

    public static final class UrlWrapperLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory registry) {
            // The delegate is resolved through the registry at build time, so whichever GlideUrl
            // loader is registered there also serves URL models.
            return new UrlWrapperLoader(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
