package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;

import app.image.gif.GifImage;

/** An animated GIF drawable (Glide's GifDrawable), the same as app.image.gif.GifImage. */
public class AnimatedDrawable extends GifImage {
    public AnimatedDrawable(GifDecoder decoder) {
        super(decoder);
    }
}
