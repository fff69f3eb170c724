package app.callback;

/** Marks a receiver of media-session callbacks (onCommand, onExtras ... in ShapeBase). */
public interface CallbackTarget {
}
