package app.image.load;

import java.util.HashMap;
import java.util.Map;

/** Options of a load, by key (Glide's Options). */
public class Options {
    public final Map<String, Object> values = new HashMap<>();
}
