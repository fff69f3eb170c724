/*
 * Runs one of several deferred actions chosen by kind, each using the stored target plus a second
 * argument. It can show a short toast from a fragment, or hand an event, an asset list, an audio
 * property, a material or a response to a static method of the target's class. It can also show an
 * ad in a container. Both objects are cast only when run executes, so kind, target and arg types
 * must agree.
 */
package app.dispatch;

import android.view.ViewGroup;
import android.widget.Toast;

import com.fenvaro.common.base.BaseFragment;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.core.f.j_2;

import java.util.List;

import net.fenvaro.android.xmlparser.ads.AdsManager;
import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomRandomDialog;

public final class MultiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public MultiRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseFragment fragment = (BaseFragment) target;
                String msg = (String) arg;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached by the time this runs.
                Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:
                HianalyticsLogProvider.a((HianalyticsLogProvider) target, (BaseInfoGatherEvent) arg);
                break;

            case 2:
                AudioClipsActivity.handleAssetsLoaded((AudioClipsActivity) target, (List) arg);
                break;
            case 3:
                AudioExportActivity.startExport((AudioExportActivity) target, (HAEAudioProperty) arg);
                break;
            case 4:
                AudioMaterialSearchPanelFragment.addMaterial((AudioMaterialSearchPanelFragment) target, (MaterialsCutContent) arg);
                break;
            case 5:
                 j_2.e((j_2) target, (Response) arg);
                 break;
            // Every kind outside 0 to 5 lands here, treating target as an ad-load callback and arg
            // as the container view.
            default: {
                 ExitBottomRandomDialog.AdLoadCallback callback = (ExitBottomRandomDialog.AdLoadCallback) target;
                 ViewGroup container = (ViewGroup) arg;
                 // When AdsManager holds no current ad, nothing is called and the container is
                 // left as it was.
                 if (AdsManager.getInstance().currentAd != null) {
                     // this$0 is the callback's reference to its enclosing dialog, whose showAd
                     // receives the container.
                     ExitBottomRandomDialog dialog = callback.this$0;
                     dialog.showAd(container);
                 }
            }
        }
    }
}
