/*
 * Holds the save screen's views as final fields, each set once by the constructor from views a
 * subclass has looked up. There are two lists: saveListSaveView and saveListView are both
 * RecyclerViews, told apart only by their position in the constructor's parameters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/** Views of activity_save: toolbar, the queue list, the list of saved works and the save folder. */
public abstract class SavePathBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout googleAdLayout;

  public final RecyclerView saveListSaveView;

  public final RecyclerView saveListView;

  public final LinearLayoutCompat savePathLayout;

  public final AppCompatTextView savePathTv;

  public final MaterialToolbar toolbar;

  /**
   * Two RecyclerView parameters sit side by side, so swapping them still compiles but shows each
   * list in the other's place.
   */
  public SavePathBindingBase(View _root, ConstraintLayout rootLayout, FrameLayout googleAdLayout,
      RecyclerView saveListSaveView, RecyclerView saveListView, LinearLayoutCompat savePathLayout,
      AppCompatTextView savePathTv, MaterialToolbar toolbar) {
    // Passes no binding component and a local field count of zero, so the base observes nothing.
    super(null, _root, 0);
    this.rootLayout = rootLayout;
    this.googleAdLayout = googleAdLayout;
    this.saveListSaveView = saveListSaveView;
    this.saveListView = saveListView;
    this.savePathLayout = savePathLayout;
    this.savePathTv = savePathTv;
    this.toolbar = toolbar;
  }
}
