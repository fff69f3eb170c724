/*
 * Base for app-level Glide modules that inherits LibraryGlideModule and makes registerComponents a
 * final no-op, so subclasses cannot register components there.
 */
package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

public abstract class AbstractAppGlideModule extends LibraryGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
