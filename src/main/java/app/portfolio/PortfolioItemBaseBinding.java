/*
 * Holds the views of the dialog that shows one work's details, as public final fields that a
 * generated subclass fills through the constructor. Each detail appears as a pair of views, a
 * fixed title and a value, so date, duration, format, path and size each have a ...TitleTv field
 * next to their value field. Besides the pairs there are the file name, a cover image and a close
 * button. The class reads and observes nothing itself; screens set the value views' text directly.
 */
package app.portfolio;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of dialog_audio_info (one work's details): each detail row has a title view and a
 * value view.
 */
public abstract class PortfolioItemBaseBinding extends ViewDataBinding {
    /** close_iv */
    public final AppCompatImageView closeButton;
    /**
     * The work's cover image, shown above the detail rows.
     */
    public final AppCompatImageView coverIv;
    public final AppCompatTextView dateTitleTv;
    /** date_tv */
    public final AppCompatTextView dateView;
    /** dialog_layout, the root. */
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView durationTitleTv;
    /** duration_tv */
    public final AppCompatTextView durationView;
    public final AppCompatTextView formatTitleTv;
    /** format_tv: the file's extension. */
    public final AppCompatTextView formatView;
    /** name_tv */
    public final AppCompatTextView fileNameView;
    public final AppCompatTextView pathTitleTv;
    /** path_tv: the full path. */
    public final AppCompatTextView fullPathView;
    /**
     * Unlike the other rows, the size title and value are plain TextViews, so code that treats
     * them as AppCompatTextView needs a cast.
     */
    public final TextView sizeTitleTv;
    /** size_tv */
    public final TextView sizeView;

    /**
     * Arguments arrive in the generated subclass's order, with rootLayout between dateView and
     * durationTitleTv; most share the type AppCompatTextView, so two swapped arguments still
     * compile but bind the wrong views.
     */
    public PortfolioItemBaseBinding(View root, AppCompatImageView closeButton, AppCompatImageView coverIv,
            AppCompatTextView dateTitleTv, AppCompatTextView dateView, LinearLayoutCompat rootLayout,
            AppCompatTextView durationTitleTv, AppCompatTextView durationView, AppCompatTextView formatTitleTv,
            AppCompatTextView formatView, AppCompatTextView fileNameView, AppCompatTextView pathTitleTv,
            AppCompatTextView fullPathView, TextView sizeTitleTv, TextView sizeView) {
        // No DataBindingComponent and zero observable local fields, so this binding has no data
        // variables to watch.
        super(null, root, 0);
        this.closeButton = closeButton;
        this.coverIv = coverIv;
        this.dateTitleTv = dateTitleTv;
        this.dateView = dateView;
        this.rootLayout = rootLayout;
        this.durationTitleTv = durationTitleTv;
        this.durationView = durationView;
        this.formatTitleTv = formatTitleTv;
        this.formatView = formatView;
        this.fileNameView = fileNameView;
        this.pathTitleTv = pathTitleTv;
        this.fullPathView = fullPathView;
        this.sizeTitleTv = sizeTitleTv;
        this.sizeView = sizeView;
    }
}
