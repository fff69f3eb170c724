package app.player;

import app.shape.ShapeBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Modes 0 and 1 both call onPause. Any other mode sends the current playback position to
 * onProgress. A null callback is skipped.
 */
public final class ProgressTask implements Runnable {
    public final int mode;
    public final AudioPlayer owner;

    @Override
    public final void run() {
        switch (mode){
            case 0:{
                AudioPlayer player = owner;
                ShapeBase.checkNotNullParameter(player, "this$0");
                Function0<Unit> callback = player.onPause;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 1:{
                AudioPlayer player = owner;
                ShapeBase.checkNotNullParameter(player, "this$0");
                Function0<Unit> callback = player.onPause;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default:{
                AudioPlayer player = owner;
                // 当前时间发生了改变
                ShapeBase.checkNotNullParameter(player, "this$0");
                Function1 function = player.onProgress;
                // The position is read only when a listener is set.
                if (function != null) {
                    // 如果有就返回当前的播放时间
                    int playTime = player.mediaPlayer.getCurrentPosition();
                    function.invoke(playTime);
                }
                return;
            }
        }
    }

    public ProgressTask(AudioPlayer owner,int type) {
        this.mode = type;
        this.owner = owner;
    }

}
