package app.player;

import app.shape.ShapeBase;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Mode 0 and every other mode alike call onStart. With no onStart set, run does nothing. The mode
 * is fixed at construction.
 */
public final class CallbackTask implements Runnable {
    public final int mode;
    public final AudioPlayer owner;

    @Override
    public final void run() {
        switch (mode){
            case 0:{
                AudioPlayer it = this.owner;
                ShapeBase.checkNotNullParameter(it, "this$0");

                Function0<Unit> callback = it.onStart;
                if (callback != null) {
                    // 需要监听
                    callback.invoke();
                }

                return;
            }
            default:{
                AudioPlayer it = this.owner;
                ShapeBase.checkNotNullParameter(it, "this$0");
                Function0<Unit> callback = it.onStart;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }

    public CallbackTask(AudioPlayer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
