/*
 * A Glide transformation that returns every resource unchanged and adds nothing to the disk cache
 * key, so it neither alters pixels nor splits cache entries.
 */
package app.imagedecode;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {

  /**
   * The class holds no state, so one shared instance can serve every resource type.
   */
  public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }
}
