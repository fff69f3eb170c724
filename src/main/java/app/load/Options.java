package app.load;

/** Options of a load (Glide's Options), the same as app.image.load.Options. */
public class Options extends app.image.load.Options {
}
