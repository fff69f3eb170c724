/*
 * A LiveData observer for SaveActivity with two roles chosen by type. Type 0 pushes a new media
 * list into the save RecyclerView, and any other type reacts to save state strings. The state
 * branch works on row views cached on SaveActivity (seekBar, progressTv, moreIv, stateTv), which
 * SaveTaskRunnable points at the row being saved, so each update lands on that row. Each cached
 * view is null-checked because no row may have been captured yet. SAVE_COMPLETED either routes
 * navigation through an interstitial ad with NavigationCallback, or calls onSaveCompleted directly
 * when no ad is shown.
 */
package app.save;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.save.SaveActivity;
import com.google.android.play.core.appupdate.d_2;

import java.util.List;

import net.fenvaro.android.xmlparser.ads.AdsHelper;

public final class SaveResultObserver implements Observer<Object> {
    public final int type;
    public final SaveActivity activity;

    public SaveResultObserver(SaveActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        switch (type) {
            case 0: {
                // A raw cast: a value that is not a List throws ClassCastException here.
                List list = (List) it;
                RecyclerView saveListView = activity.getDataBinding().saveListView;
                AppUtils2.setAdapterData(saveListView, list);
                break;
            }
            default: {
                String state = (String) it;
                // A null state is ignored, and unrecognised strings reach default and change
                // nothing.
                if (state != null) {
                    switch (state) {
                        case "SUCCESS": {
                            // The progress dialog closes only when the finished item is the last
                            // one; success on an earlier item leaves it open.
                            if (activity.currentIndex == activity.getViewModel().getLastIndex()) {
                                DialogFragment dialog = activity.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            // Progress is forced to 100 before the bar is hidden, so the final
                            // value is shown even if the last progress event reported less.
                            ProgressBar seekBar = activity.seekBar;
                            if (seekBar != null) {
                                seekBar.setProgress(100);
                            }
                            TextView progressTv = activity.progressTv;
                            if (progressTv != null) {
                                progressTv.setText("100%");
                            }
                            // The same fields are read again as View for the visibility changes:
                            // GONE frees the bar's space, while the progress text stays INVISIBLE
                            // and keeps its width.
                            View seekBarView = activity.seekBar;
                            if (seekBarView != null) {
                                seekBarView.setVisibility(View.GONE);
                            }
                            View progressTvView = activity.progressTv;
                            if (progressTvView != null) {
                                progressTvView.setVisibility(View.INVISIBLE);
                            }
                            AppCompatImageView moreIv = activity.moreIv;
                            if (moreIv != null) {
                                moreIv.setImageResource(R.drawable.ic_success);
                            }
                            // Removing the click listener stops the success icon from still acting
                            // as the former button.
                            View moreIvView = activity.moreIv;
                            if (moreIvView != null) {
                                moreIvView.setOnClickListener(null);
                            }
                            break;
                        }
                        // Unlike SUCCESS, a failure closes the dialog whatever the index, then
                        // turns the state text into a coloured failure message.
                        case "FAIL": {
                            DialogFragment dialog = activity.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            TextView stateTv = activity.stateTv;
                            if (stateTv != null) {
                                stateTv.setTextColor(d_2.H(R.color.mp3_bg));
                            }
                            TextView stateText = activity.stateTv;
                            if (stateText != null) {
                                stateText.setText(d_2.J(com.fenvaro.string4converter2.R.string.media_converter_saving_failure));
                            }
                            View moreIv = activity.moreIv;
                            if (moreIv != null) {
                                moreIv.setVisibility(View.INVISIBLE);
                            }
                            View seekBar = activity.seekBar;
                            if (seekBar != null) {
                                seekBar.setVisibility(View.GONE);
                            }
                            View progressTv = activity.progressTv;
                            if (progressTv != null) {
                                progressTv.setVisibility(View.INVISIBLE);
                            }
                            View stateView = activity.stateTv;
                            if (stateView == null) {
                                break;
                            }
                            stateView.setVisibility(View.VISIBLE);
                            break;
                        }
                        // FIRST_CANCEL closes the screen only when the media list is empty; when
                        // items remain, it does nothing.
                        case "FIRST_CANCEL":
                            if (activity.getViewModel().mediaList.size() != 0) {
                                break;
                            }
                            activity.finish();
                            break;
                        // CANCEL leaves the dialog and the state text's content untouched and only
                        // swaps the progress views for the state text.
                        case "CANCEL": {
                            View seekBar = activity.seekBar;
                            if (seekBar != null) {
                                seekBar.setVisibility(View.GONE);
                            }
                            View progressTv = activity.progressTv;
                            if (progressTv != null) {
                                progressTv.setVisibility(View.INVISIBLE);
                            }
                            View moreIv = activity.moreIv;
                            if (moreIv != null) {
                                moreIv.setVisibility(View.INVISIBLE);
                            }
                            View stateTv = activity.stateTv;
                            if (stateTv == null) {
                                break;
                            }
                            stateTv.setVisibility(View.VISIBLE);
                            break;
                        }
                        case "SAVE_COMPLETED": {
                            DialogFragment dialog = activity.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Without an interstitial ad, continue right away
                            if (!AdsHelper.getInstance().showInterstitialAd(activity, new NavigationCallback(activity, 0))) {
                                // When showInterstitialAd returns false, onSaveCompleted runs here
                                // directly; otherwise it is left to the type 0 NavigationCallback,
                                // which calls the same method.
                                activity.onSaveCompleted();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
        }
    }
}
