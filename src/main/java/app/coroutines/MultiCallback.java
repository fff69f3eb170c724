/*
 * Adapts a single object to several listener and function interfaces, so one instance can be
 * registered wherever any of them is expected. Each callback method casts the shared target to the
 * type it needs and forwards to it. Only onChanged also branches on kind, to update a timeline, a
 * file list, a portfolio list or an editor step. An instance must be built with a target of the
 * type its registered callback expects, or that callback throws ClassCastException.
 */
package app.coroutines;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.common.weight.CzbRecyclerView;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import app.util.AppUtils2;
import icons.AppIconAdapter;
import mapping.Mapper;
import app.portfolio.PortfolioListBinding;
import promotion.AppListAdapter;
import promotion.PromotedApp;
import promotion.PromotionUtils;
import tasks.TaskFunction;
import tasks.TaskSupplier;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

// One callback object shared by several listeners; kind selects the body run in onChanged.
public final class MultiCallback implements Mapper, Observer, ActivityResultCallback, TaskFunction, TaskSupplier, AppIconAdapter.OnBitmapLoadedListener, AppListAdapter.OnItemClickListener {
    /**
     * Read only by onChanged, where values other than 1, 3 and 4 (for example 0 or 2) take the
     * default branch.
     */
    public final int kind;
    /**
     * Cast to a different type by each callback method, so one instance serves only the callbacks
     * that match its target's type.
     */
    public final Object target;

    @Override
    public final void onActivityResult(Object activityResult) {
        MediaConverterActivity activity = (MediaConverterActivity) this.target;
        ActivityResult result = (ActivityResult) activityResult;
        // Both a result code of exactly 200 and non-null data are required; any other result is
        // ignored without feedback.
        if (result.getResultCode() == 200 && result.getData() != null) {
            Intent intent = result.getData();
            ArrayList<String> pathList = null;
            if (intent != null) {
                if (intent.hasExtra("audio_path_list")) {
                    pathList = intent.getStringArrayListExtra("audio_path_list");
                }
            }
            if (pathList != null) {
                // The collected paths go to the view model together with a true flag; a result
                // lacking the audio_path_list extra adds nothing.
                activity.getViewModel().addMedia(pathList, true);
                return;
            }
        }
    }

    @Override
    public final void onItemClick(PromotedApp item) {
        ExitRateActivity activity = (ExitRateActivity) this.target;
        // The referrer is percent-encoded, with %3D for an equals sign and %26 for an ampersand,
        // so the whole campaign string stays one parameter value with the source tag placed inside
        // it.
        PromotionUtils.openStoreListing(activity, item.packageName,
                "&referrer=utm_source%3Dexampleapps_exit_activity_ad_" + PromotionUtils.getSourceTag() + "%26utm_medium%3Dclick_download");
    }

    @Override
    public final void onChanged(Object any) {
        switch (this.kind) {
            // Written first but still reached only when no other case matches; it expects an
            // MLTimelineView target and an Integer payload.
            default:
                MLTimelineView.onDurationChanged((MLTimelineView) this.target, (Integer) any);
                return;
            case 1: {
                FileSelectionActivity activity = (FileSelectionActivity) this.target;
                List list = (List) any;
                View loadingProgress = activity.getDataBinding().loadingProgress;
                // The progress indicator is hidden once any list arrives, even an empty one.
                loadingProgress.setVisibility(View.GONE);
                CzbRecyclerView recyclerView = activity.getDataBinding().mediaListView;
                // The empty-view layout is registered again on every update, before the new data
                // are handed to the adapter.
                recyclerView.setEmptyView(R.layout.layout_empty);
                AppUtils2.setAdapterData(recyclerView, list);
                // The folder title is reread from the view model on each list delivery, so the
                // label follows the current title field.
                activity.getDataBinding().folderNameText.setText(activity.getViewModel().getTitleField().get());
                return;
            }
            case 3: {
                PortfolioListFragment fragment = (PortfolioListFragment) this.target;
                List list = (List) any;
                // A non-empty list replaces the adapter data; an empty one leaves the old rows in
                // place and only calls updateEmptyState(false).
                if (!list.isEmpty()) {
                    RecyclerView recyclerView = ((PortfolioListBinding) fragment.mDataBinding).portfolioListView;
                    AppUtils2.setAdapterData(recyclerView, list);
                    return;
                }
                fragment.updateEmptyState(false);
                return;
            }
            case 4:
                // The payload must be an AudioEditState.Step.
                AudioEditMenuFragment.dispatchStep((AudioEditMenuFragment) this.target, (com.huawei.hms.audioeditor.ui.editor.menu.AudioEditState.Step) any);
                return;
        }
    }

    /**
     * Argument order is target first, then kind.
     */
    public MultiCallback(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object apply(Object object) {
        // The incoming value must be a String.
        return ((com.huawei.hms.network.file.a.i.b.g_2) this.target).a((String) object);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        AppIconAdapter.ViewHolder holder = (AppIconAdapter.ViewHolder) this.target;
        // A null bitmap leaves the holder's current image untouched, so a failed load keeps
        // whatever icon the view showed before.
        if (bitmap != null) {
            holder.iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final Object get() {
        // Passes the target to a static helper and returns its result.
        return com.huawei.hms.network.file.core.f.a_2.c((com.huawei.hms.network.file.core.f.l_2) this.target);
    }
}
