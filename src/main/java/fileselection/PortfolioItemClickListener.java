/*
 * Click listener for media rows, where the mode chooses the screen and the action. Mode 0 toggles
 * an audio item's selection in FileSelectionActivity, and mode 1 opens MediaConverterActivity's
 * more menu for a video item. Any other mode handles a portfolio audio item: while selection mode
 * is on, a tap toggles pending selection, and otherwise it opens a PortfolioMenuDialog whose
 * choice goes to a MenuAction. The constructors fix the mode and the binding type.
 */
package fileselection;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.data.bean.MediaBean;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity;
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment;
import com.fenvaro.portfolio_component.weight.dialog.PortfolioMenuDialog;

import app.binding.AudioItemBindingBase;
import app.binding.VideoItemBindingBase;
import app.portfolio.ListBindingBase;
import app.shape.ShapeBase;
import app.util.AppUtils2;
import portfolio2.MenuAction;

public final class PortfolioItemClickListener implements View.OnClickListener {

    /**
     * onClick casts this to FileSelectionActivity, MediaConverterActivity or
     * PortfolioListFragment, depending on mode.
     */
    public final Object owner;
    public final MediaBean item;
    public final ViewDataBinding binding;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FileSelectionActivity activity = (FileSelectionActivity) owner;
                MediaBean media = item;
                AudioItemBindingBase audioBinding = (AudioItemBindingBase) binding;
                ShapeBase.checkNotNullParameter(activity, "this$0");
                ShapeBase.checkNotNullParameter(media, "$data");
                ShapeBase.checkNotNullParameter(audioBinding, "$this_apply");
                FileSelectionActivity.toggleMediaSelection(activity, media);
                // The checkbox follows selectedBeans after the toggle instead of flipping locally.
                audioBinding.checkBox.setChecked(activity.getViewModel().selectedBeans.contains(media));
                return;
            case 1:
                MediaConverterActivity converter = (MediaConverterActivity) owner;
                VideoItemBindingBase videoBinding = (VideoItemBindingBase) binding;
                media = item;
                ShapeBase.checkNotNullParameter(converter, "this$0");
                ShapeBase.checkNotNullParameter(videoBinding, "$this_apply");
                ShapeBase.checkNotNullParameter(media, "$data");
                // Video rows use moreImage, where audio rows use moreIcon; it is passed with the
                // item to showMoreMenu.
                AppCompatImageView moreIv = videoBinding.moreImage;
                ShapeBase.checkNotNullWithMessage(moreIv, "moreIv");
                MediaConverterActivity.showMoreMenu(converter, moreIv, media);
                return;
            default:
                PortfolioListFragment fragment = (PortfolioListFragment) owner;
                media = item;
                audioBinding = (AudioItemBindingBase) binding;
                ShapeBase.checkNotNullParameter(fragment, "this$0");
                ShapeBase.checkNotNullParameter(media, "$data");
                ShapeBase.checkNotNullParameter(audioBinding, "$this_apply");
                // This is the same pending-selection logic as mode 4 of MultiModeClickListener;
                // only the tap made outside selection mode differs.
                if (fragment.getListViewModel().getHasPendingItems()) {
                    if (fragment.getListViewModel().getPendingList().contains(media)) {
                        fragment.getListViewModel().getPendingList().remove(media);
                        audioBinding.moreIcon.setImageResource(R.drawable.ic_checkbox_normal);
                        // Removing the last pending item clears the flag, refreshes the list, and
                        // turns selection mode off with setSelectionMode(false, 0, 0). For
                        // example, with pending [a, b], tapping b leaves [a], so only
                        // updateSelection(total, 1) runs.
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
                        fragment.getListViewModel().getPendingList().add(media);
                        audioBinding.moreIcon.setImageResource(R.drawable.ic_checkbox_checked);
                    }

                    ((PortfolioActivity) fragment.requireActivity()).updateSelection(fragment.getListViewModel().getMediaList().size(), fragment.getListViewModel().getPendingList().size());
                } else {
                    // Outside selection mode, the item gets a menu dialog, and a MenuAction
                    // holding the fragment and the item handles the choice.
                    PortfolioMenuDialog.Builder menuBuilder = new PortfolioMenuDialog.Builder();
                    menuBuilder.setMedia(media);
                    PortfolioMenuDialog menuDialog = new PortfolioMenuDialog(menuBuilder);
                    menuDialog.setOnItemSelected(new MenuAction(fragment, media));
                    menuDialog.showFromFragment(fragment);
                }

        }
    }

    /**
     * Video constructor for the converter screen; the mode is fixed at 1.
     */
    public PortfolioItemClickListener(MediaConverterActivity owner, VideoItemBindingBase binding, MediaBean item) {
        this.mode = 1;
        this.owner = owner;
        this.binding = binding;
        this.item = item;
    }

    /**
     * Audio constructor. Since the binding is audio, callers pass 0 for file selection, or a value
     * other than 0 and 1 for the portfolio list.
     */
    public PortfolioItemClickListener(Object owner, MediaBean item, AudioItemBindingBase binding, int flag) {
        mode = flag;
        this.owner = owner;
        this.item = item;
        this.binding = binding;
    }
}
