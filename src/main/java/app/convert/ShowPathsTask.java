/*
 * An AdCallback that, when run, passes its stored MainActivity and path list to
 * AudioMergeLauncher.showPaths. Both are fixed at construction, so the task only carries them
 * until run is called.
 */
package app.convert;

import com.fenvaro.mediaconverter2.ui.activity.MainActivity;

import java.util.ArrayList;

import helper.AudioMergeLauncher;
import app.shape.ShapeBase;

import net.fenvaro.android.xmlparser.ads.AdCallback;

public final class ShowPathsTask implements AdCallback {
    public final MainActivity activity;
    public final ArrayList pathList;

    public ShowPathsTask(MainActivity mainActivity, ArrayList pathList) {
        this.activity = mainActivity;
        this.pathList = pathList;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        ShapeBase.checkNotNullParameter(mainActivity, "this$0");
        AudioMergeLauncher.showPaths(mainActivity, pathList);
    }
}
