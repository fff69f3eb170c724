package app.imagedecode;

import android.graphics.ImageDecoder;

/** Partial-image listener of ImageSourceDecoder: a decode error is not recovered (the partial image is dropped). */
public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return false;
    }
}
