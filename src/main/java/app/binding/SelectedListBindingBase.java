/*
 * Keeps the selected-items panel's clear icon, count text and list as final fields assigned once
 * by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectedListBindingBase extends ViewDataBinding {
  public final AppCompatImageView clearIcon;

  public final AppCompatTextView countText;

  public final RecyclerView selectedListView;

  /**
   * The three parameters have different types, so a reordered call fails to compile instead of
   * binding the wrong view.
   */
  public SelectedListBindingBase(View _root,
      AppCompatImageView clearIcon, AppCompatTextView countText, RecyclerView selectedListView) {
    super(null, _root, 0);
    this.clearIcon = clearIcon;
    this.countText = countText;
    this.selectedListView = selectedListView;
  }
}
