/*
 * One click listener class serves several screens. The mode chooses the action and fixes what
 * owner, item and binding hold, and onClick reads them through casts. Modes 0 to 2 drive
 * FileSelectionActivity: picking a folder, or toggling an audio or video item's selection and
 * syncing its checkbox. Mode 3 opens the converter's more menu, mode 4 handles a portfolio audio
 * item, and any other mode handles an update prompt. If the mode and the argument types do not
 * match, the cast fails when the view is clicked.
 */
package fileselection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.common.weight.dialog.MusicPlayDialog;
import com.fenvaro.data.bean.MediaBean;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity;
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment;

import java.util.Objects;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.update.UpdateResult;

import app.binding.AudioItemBindingBase;
import app.binding.VideoItemBindingBase;
import app.portfolio.ListBindingBase;
import app.shape.ShapeBase;
import app.util.AppUtils2;
import market.MarketHelper;
import model.FolderVideoCount;

public final class MultiModeClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object binding;
    public final Object item;
    public final int mode;

    /**
     * The role of each argument depends on mode. In mode 3, item is the audio binding and binding
     * is the MediaBean, the reverse of modes 1, 2 and 4. In the default mode they are an
     * UpdateResult, a Context and an AlertDialog.
     */
    public MultiModeClickListener(Object owner, Object item, Object binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Folder pick: item is the folder name, and binding is the FolderVideoCount whose
                // path gets opened.
                FileSelectionActivity activity = (FileSelectionActivity) owner;
                String folderName = (String) item;
                FolderVideoCount folderData = (FolderVideoCount) binding;
                ShapeBase.checkNotNullParameter(activity, "this$0");
                ShapeBase.checkNotNullParameter(folderName, "$folderName");
                ShapeBase.checkNotNullParameter(folderData, "$data");
                // The title is set before the directory opens; afterwards the folder list is
                // hidden and its adapter refreshed.
                activity.getDataBinding().folderNameText.setText(folderName);
                activity.getViewModel().openDirectory(folderData.folderPath);
                activity.hideFolderList();
                RecyclerView folderList = activity.getDataBinding().folderListView;
                ShapeBase.checkNotNullWithMessage(folderList, "mDataBinding.folderListView");
                AppUtils2.notifyAdapterChanged(folderList, true);
                return;
            case 1:
                activity = (FileSelectionActivity) owner;
                MediaBean media = (MediaBean) item;
                AudioItemBindingBase audioBinding = (AudioItemBindingBase) binding;
                ShapeBase.checkNotNullParameter(activity, "this$0");
                ShapeBase.checkNotNullParameter(media, "$data");
                ShapeBase.checkNotNullParameter(audioBinding, "$this_apply");
                // The toggle goes through the activity. The checkbox is then set from whether
                // selectedBeans now holds the item, so it follows the view model instead of
                // flipping on its own.
                FileSelectionActivity.toggleMediaSelection(activity, media);
                audioBinding.checkBox.setChecked(activity.getViewModel().selectedBeans.contains(media));
                return;
            case 2:
                activity = (FileSelectionActivity) owner;
                media = (MediaBean) item;
                VideoItemBindingBase videoBinding = (VideoItemBindingBase) binding;
                ShapeBase.checkNotNullParameter(activity, "this$0");
                ShapeBase.checkNotNullParameter(media, "$data");
                ShapeBase.checkNotNullParameter(videoBinding, "$this_apply");
                FileSelectionActivity.toggleMediaSelection(activity, media);
                // This does the same as mode 1, for a video row.
                videoBinding.checkBox.setChecked(activity.getViewModel().selectedBeans.contains(media));
                return;
            case 3:
                MediaConverterActivity converter = (MediaConverterActivity) owner;
                audioBinding = (AudioItemBindingBase) item;
                media = (MediaBean) binding;
                ShapeBase.checkNotNullParameter(converter, "this$0");
                ShapeBase.checkNotNullParameter(audioBinding, "$this_apply");
                ShapeBase.checkNotNullParameter(media, "$data");
                // The more icon is passed, together with the item, to showMoreMenu.
                AppCompatImageView moreIv = audioBinding.moreIcon;
                ShapeBase.checkNotNullWithMessage(moreIv, "moreIv");
                MediaConverterActivity.showMoreMenu(converter, moreIv, media);
                return;
            case 4:
                PortfolioListFragment fragment = (PortfolioListFragment) owner;
                media = (MediaBean) item;
                audioBinding = (AudioItemBindingBase) binding;
                ShapeBase.checkNotNullParameter(fragment, "this$0");
                ShapeBase.checkNotNullParameter(media, "$data");
                ShapeBase.checkNotNullParameter(audioBinding, "$this_apply");
                // While pending selection is active, a tap toggles the item in the pending list,
                // and updateSelection then reports the total and pending counts. Otherwise the tap
                // plays the item in a MusicPlayDialog.
                if (fragment.getListViewModel().getHasPendingItems()) {
                    if (fragment.getListViewModel().getPendingList().contains(media)) {
                        fragment.getListViewModel().getPendingList().remove(media);
                        audioBinding.moreIcon.setImageResource(R.drawable.ic_checkbox_normal);
                        // Removing the last pending item leaves selection mode: the flag is
                        // cleared, the list adapter is refreshed, and the activity gets
                        // setSelectionMode(false, 0, 0). For example, with pending [a], tapping a
                        // empties the list, turns the mode off, and then calls
                        // updateSelection(total, 0).
                        if (fragment.getListViewModel().getPendingList().size() == 0) {
                            fragment.getListViewModel().setHasPendingItems(false);
                            ViewDataBinding dataBinding = fragment.mDataBinding;
                            ShapeBase.checkNotNull(dataBinding);
                            RecyclerView portfolioList = ((ListBindingBase) dataBinding).portfolioListView;
                            ShapeBase.checkNotNullWithMessage(portfolioList, "mDataBinding.portfolioListView");
                            AppUtils2.notifyAdapterChanged(portfolioList, false);
                            PortfolioActivity portfolioActivity = (PortfolioActivity) fragment.requireActivity();
                            portfolioActivity.setSelectionMode(false, 0, 0);
                        }
                    } else {
                        // Adding an item switches its icon to the checked drawable.
                        fragment.getListViewModel().getPendingList().add(media);
                        audioBinding.moreIcon.setImageResource(R.drawable.ic_checkbox_checked);
                    }

                    ((PortfolioActivity) fragment.requireActivity()).updateSelection(fragment.getListViewModel().getMediaList().size(), fragment.getListViewModel().getPendingList().size());
                } else {
                    MusicPlayDialog.Builder musicBuilder = new MusicPlayDialog.Builder();
                    musicBuilder.mediaBean = media;
                    new MusicPlayDialog(musicBuilder).showFromFragment(fragment);
                }

                return;
            default:
                UpdateResult updateResult = (UpdateResult) owner;
                Context context = (Context) item;
                AppCompatDialog dialog = (AlertDialog) binding;
                // With no new package name, the dialog is simply dismissed. Otherwise a market
                // details page for the new package is opened, and the dialog is not dismissed
                // here.
                if (TextUtils.isEmpty(updateResult.getNewPackageName())) {
                    dialog.dismiss();
                } else {
                    String newPackageName = updateResult.getNewPackageName();
                    if (!TextUtils.isEmpty(newPackageName)) {
                        Objects.requireNonNull((AbstractApplication) AbstractApplication.getApplication());

                        try {
                            // Any exception while preparing or launching is printed and swallowed,
                            // so a failure to open the page does not propagate out of the click.
                            MarketHelper.prepare(context);
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending").setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse("market://details?id=" + newPackageName));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

        }
    }
}
