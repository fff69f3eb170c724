/*
 * Holds the player dialog's views as final fields, each set once by the constructor from views a
 * subclass has looked up. progressText and durationText are separate labels, and playPauseIcon is
 * one image used for both states.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Views of dialog_music_play: cover, name, play position and length, seek bar, play/pause. */
public abstract class PlayerBindingBase extends ViewDataBinding {
  public final AppCompatImageView coverImage;

  public final AppCompatTextView progressText;

  public final AppCompatTextView durationText;

  public final AppCompatTextView fileNameText;

  public final AppCompatSeekBar seekBar;

  public final AppCompatImageView playPauseIcon;

  public PlayerBindingBase(View _root, AppCompatImageView coverImage,
      AppCompatTextView progressText, AppCompatTextView durationText,
      AppCompatTextView fileNameText, AppCompatSeekBar seekBar, AppCompatImageView playPauseIcon) {
    // Passes no binding component and a local field count of zero, so the base observes nothing.
    super(null, _root, 0);
    this.coverImage = coverImage;
    this.progressText = progressText;
    this.durationText = durationText;
    this.fileNameText = fileNameText;
    this.seekBar = seekBar;
    this.playPauseIcon = playPauseIcon;
  }
}
