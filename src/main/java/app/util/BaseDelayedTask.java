package app.util;

/**
 * Work that runs once something has finished loading (e.g. the editor's banner, which then lays the
 * play bar out again): run() calls postLayoutUpdate(), which each task defines.
 */
public abstract class BaseDelayedTask implements Runnable {
    public abstract void postLayoutUpdate();

    @Override
    public void run() {
        postLayoutUpdate();
    }
}
