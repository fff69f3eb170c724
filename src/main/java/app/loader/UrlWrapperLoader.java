package app.loader;

import options.Options;

import java.io.InputStream;
import java.net.URL;

import model.LoaderRegistry;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.UrlModel;

/**
 * Adapts java.net.URL models. Each URL is wrapped in a UrlModel and passed unchanged to the
 * registered UrlModel loader.
 */
public final class UrlWrapperLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<UrlModel, InputStream> delegate;

    public UrlWrapperLoader(ModelLoader<UrlModel, InputStream> urlLoader) {
        delegate = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        return delegate.buildLoadData(new UrlModel(model), width, height, options);
    }

    @Override
    public boolean handles(URL model) {
        return true;
    }

    public static final class UrlWrapperLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(LoaderRegistry registry) {
            // The delegate is looked up once, when the factory builds this loader, not on each
            // request.
            return new UrlWrapperLoader(registry.getLoader(UrlModel.class, InputStream.class));
        }
    }
}
