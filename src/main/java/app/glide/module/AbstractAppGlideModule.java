package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AbstractAppGlideModule implements ComponentRegistrar {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
