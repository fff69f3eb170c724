package app.image.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;

/** An animated GIF (Glide's GifDrawable): its state holds the frame loader and its decoder. */
public class GifImage {
    public final State state;

    public GifImage(GifDecoder decoder) {
        this.state = new State(new FrameLoader(decoder));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final GifDecoder decoder;

        public FrameLoader(GifDecoder decoder) {
            this.decoder = decoder;
        }
    }
}
