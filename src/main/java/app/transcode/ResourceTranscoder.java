package app.transcode;

import app.engine.Resource;
import app.load.Options;

/** Turns one decoded resource into another (Glide's ResourceTranscoder). */
public interface ResourceTranscoder {
    Resource transform(Resource resource, Options options);
}
