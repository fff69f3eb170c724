/*
 * Adapts Glide decode options to the platform ImageDecoder. decode reads the requested format,
 * downsample strategy, hardware permission and preferred color space from the options, then hands
 * a header listener to the subclass's decodeWith, which performs the decode itself. The listener's
 * allocator, memory policy, target size and color space settings only take effect if decodeWith
 * passes the listener on to ImageDecoder. handles accepts every source, so this decoder claims any
 * ImageDecoder.Source it is offered.
 */
package app.imagedecode;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public abstract class ImageSourceDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {

    public abstract Resource<T> decodeWith(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener) throws IOException;
    /**
     * Glide's shared singleton, consulted on each header to decide whether a hardware bitmap may
     * be used at the requested size.
     */
    public final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    @Override
    public final boolean handles(ImageDecoder.Source source, Options options) throws IOException {
        return true;
    }

    @Override
    public final Resource<T> decode(ImageDecoder.Source source, int widthPx, int heightPx, Options options) throws IOException {
        DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        // A missing option counts as false, and the null check avoids unboxing a null Boolean.
        boolean allowHardwareConfig = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        return decodeWith(source, new ImageDecoder.OnHeaderDecodedListener() {
            @SuppressLint("Override")
            @Override
            public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                // The check uses the requested size, not the decoded size. When hardware is
                // refused, the software allocator is set explicitly rather than left to the
                // decoder default.
                if (hardwareConfigState.isHardwareConfigAllowed(widthPx, heightPx, allowHardwareConfig, false)) {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }

                // Only PREFER_RGB_565 lowers the memory policy; every other format keeps the
                // decoder's default policy.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }
                decoder.setOnPartialImageListener(new PartialImageListener());

                final Size size = info.getSize();
                // Integer.MIN_VALUE requests the original size
                int resolvedWidth = widthPx;
                if (widthPx == Integer.MIN_VALUE) {
                    resolvedWidth = size.getWidth();
                }
                int resolvedHeight = heightPx;
                if (heightPx == Integer.MIN_VALUE) {
                    resolvedHeight = size.getHeight();
                }
                // The strategy compares the source size with the resolved request. For example, a
                // 4000x3000 image requested at 1000x1000 by a strategy that fits inside the box
                // gives min(0.25, 0.333) = 0.25.
                final float densityMultiplier =
                        downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), resolvedWidth, resolvedHeight);

                // Rounding rather than truncating keeps the nearest size: with the 0.25 factor,
                // 4000x3000 becomes 1000x750, and a product of 333.5 would become 334.
                final int targetWidth = Math.round(size.getWidth() * densityMultiplier);
                final int targetHeight = Math.round(size.getHeight() * densityMultiplier);
                if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                    size.getWidth();
                    size.getHeight();
                }
                decoder.setTargetSize(targetWidth, targetHeight);

                // From Android P, DISPLAY_P3 is chosen only when it is requested and the source
                // color space is known and wide-gamut; every other case, including a null color
                // space, falls back to sRGB.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    boolean isP3Eligible = preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                            && info.getColorSpace() != null
                            && info.getColorSpace().isWideGamut();
                    decoder.setTargetColorSpace(
                            ColorSpace.get(
                                    isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }
}
