package app.player;

import app.shape.ShapeBase;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Mode 0 calls onStart and any other mode calls onCompleted. With the matching callback unset, run
 * does nothing.
 */
public final class EventTask implements Runnable {
    public final int mode;
    public final AudioPlayer owner;

    public EventTask(AudioPlayer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                AudioPlayer player = this.owner;
                ShapeBase.checkNotNullParameter(player, "this$0");
                Function0<Unit> callback = player.onStart;
                // 需要监听
                if (callback != null) {
                    callback.invoke();
                }

                return;
            }
            default: {
                AudioPlayer player = this.owner;
                // 播放完成
                ShapeBase.checkNotNullParameter(player, "this$0");
                Function0<Unit> callback = player.onCompleted;
                // 需要监听
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }
}
