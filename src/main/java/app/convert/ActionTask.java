/*
 * Runs one of three follow-up actions, picked by kind, on two untyped operands, as an AdCallback
 * that AudioResultHandler hands to the interstitial helper. What first and second hold depends on
 * kind, so callers must pair them correctly: a MainActivity and a path list for kinds 0 and 1, and
 * a PortfolioListFragment and a MediaBean for any other kind.
 */
package app.convert;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.data.bean.MediaBean;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment;

import java.util.ArrayList;

import helper.AudioMergeLauncher;
import enums.SaveType;
import app.shape.ShapeBase;

import net.fenvaro.android.xmlparser.ads.AdCallback;

public final class ActionTask implements AdCallback {
    /**
     * Picks the branch in run. Any value other than 0 or 1 takes the share branch, so mismatched
     * operands fail there with a ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) first;
                ArrayList paths = (ArrayList) second;
                ShapeBase.checkNotNullParameter(mainActivity, "this$0");
                AudioMergeLauncher.openPaths(mainActivity, paths);
                return;
            case 1:
                Activity activity = (MainActivity) first;
                ArrayList<String> pathList = (ArrayList) second;
                ShapeBase.checkNotNullParameter(activity, "this$0");
                ShapeBase.checkNotNullParameter(pathList, "pathList");
                // This builds the same Intent as AudioResultHandler mode 0 does without an ad, so
                // the converter gets identical extras by either route.
                Intent intent = new Intent(activity, MediaConverterActivity.class);
                intent.putExtra("key_type", SaveType.AUDIO_CONVERTER);
                intent.putStringArrayListExtra("key_path_list", pathList);
                activity.startActivity(intent);
                return;
            default:
                PortfolioListFragment portfolioListFragment = (PortfolioListFragment) first;
                MediaBean mediaBean = (MediaBean) second;
                ShapeBase.checkNotNullParameter(portfolioListFragment, "this$0");
                ShapeBase.checkNotNullParameter(mediaBean, "$data");
                PortfolioListFragment.shareFile(portfolioListFragment, mediaBean.getFilePath());
                return;
        }
    }
}
