/*
 * A LiveData observer for SaveActivity. Type 0 sets the screen title from a String, and any other
 * type shows an Integer progress on the cached seek bar and as a percent label. The progress views
 * belong to whichever row SaveTaskRunnable last captured.
 */
package app.save;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fenvaro.common.ui.save.SaveActivity;

public final class SaveStateObserver implements Observer<Object> {
    public final int type;
    public final SaveActivity activity;

    public SaveStateObserver(SaveActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        switch (type) {
            case 0: {
                String title = (String) it;
                activity.setTitle(title);
                break;
            }
            default: {
                // For example, a value of 42 sets the bar to 42 and the label text to "42%".
                Integer progress = (Integer) it;
                ProgressBar seekBar = activity.seekBar;
                if (seekBar != null) {
                    seekBar.setProgress(progress.intValue());
                }
                TextView progressTv = activity.progressTv;
                if (progressTv != null) {
                    progressTv.setText(progress + "%");
                }
                break;
            }
        }
    }
}
