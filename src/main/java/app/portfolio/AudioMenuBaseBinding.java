/*
 * Data-binding holder for the menu dialog of one saved work: a subclass passes in the root view,
 * the title text and the six row layouts, and each is kept in a public final field for the
 * dialog's code to read.
 */
package app.portfolio;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of dialog_portfolio_menu (one work's menu): the title and six rows: play, clip,
 * share, rename, info and delete.
 */
public abstract class AudioMenuBaseBinding extends ViewDataBinding {
    public final LinearLayoutCompat audioClipLayout;
    public final LinearLayoutCompat audioInfoLayout;
    /** audio_title_tv */
    public final AppCompatTextView titleView;
    public final LinearLayoutCompat fileDeleteLayout;
    public final LinearLayoutCompat fileRenameLayout;
    public final LinearLayoutCompat musicPlayLayout;
    public final LinearLayoutCompat shareLayout;

    public AudioMenuBaseBinding(View root, LinearLayoutCompat audioClipLayout, LinearLayoutCompat audioInfoLayout,
            AppCompatTextView titleView, LinearLayoutCompat fileDeleteLayout, LinearLayoutCompat fileRenameLayout,
            LinearLayoutCompat musicPlayLayout, LinearLayoutCompat shareLayout) {
        // Passes no binding component and zero observed local fields to the binding base, so these
        // views are handed over once and no variable change re-runs the binding.
        super(null, root, 0);
        this.audioClipLayout = audioClipLayout;
        this.audioInfoLayout = audioInfoLayout;
        this.titleView = titleView;
        this.fileDeleteLayout = fileDeleteLayout;
        this.fileRenameLayout = fileRenameLayout;
        this.musicPlayLayout = musicPlayLayout;
        this.shareLayout = shareLayout;
    }
}
