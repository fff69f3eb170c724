/*
 * Declares the file-selection screen's 21 named views as public final fields, filled once by the
 * constructor. FileSelectBinding supplies them by position from its slot array, so parameter order
 * and field assignment must stay aligned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.weight.CzbRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class FileSelectBindingBase extends ViewDataBinding {
  public final AppCompatImageView backIv;

  /**
   * RelativeLayout taken from file_go_layout.
   */
  public final RelativeLayout fileGoLayout;

  public final AppCompatImageView fileSelectIv;

  public final LinearLayout fileSelectLayout;

  public final AppCompatTextView fileSelectText;

  public final AppCompatImageView topSearchIcon;

  /**
   * Plain View, so no widget-specific methods are available without a further cast.
   */
  public final View folderBgView;

  public final RelativeLayout folderLayout;

  public final MaterialCardView folderListCard;

  /**
   * A plain RecyclerView, while mediaListView uses the CzbRecyclerView subclass.
   */
  public final RecyclerView folderListView;

  public final AppCompatImageView folderNameIcon;

  public final LinearLayoutCompat folderNameLayout;

  public final AppCompatTextView folderNameText;

  /**
   * Taken from google_ad_fl.
   */
  public final FrameLayout googleAdLayout;

  public final CircularProgressIndicator loadingProgress;

  /**
   * Typed as CzbRecyclerView, so the view at media_list_view must be that class or the subclass
   * cast throws.
   */
  public final CzbRecyclerView mediaListView;

  public final AppCompatImageView searchClearIcon;

  public final AppCompatEditText searchEt;

  public final RelativeLayout searchLayout;

  public final RelativeLayout selectTipLayout;

  public final LinearLayoutCompat topTitleLayout;

  /**
   * Two parameter names differ from their fields: fileSelectIcon fills fileSelectIv and
   * searchEditText fills searchEt. Nothing is null-checked.
   */
  public FileSelectBindingBase(View _root,
      AppCompatImageView backIv, RelativeLayout fileGoLayout, AppCompatImageView fileSelectIcon,
      LinearLayout fileSelectLayout, AppCompatTextView fileSelectText,
      AppCompatImageView topSearchIcon, View folderBgView, RelativeLayout folderLayout,
      MaterialCardView folderListCard, RecyclerView folderListView,
      AppCompatImageView folderNameIcon, LinearLayoutCompat folderNameLayout,
      AppCompatTextView folderNameText, FrameLayout googleAdLayout,
      CircularProgressIndicator loadingProgress, CzbRecyclerView mediaListView,
      AppCompatImageView searchClearIcon, AppCompatEditText searchEditText,
      RelativeLayout searchLayout, RelativeLayout selectTipLayout,
      LinearLayoutCompat topTitleLayout) {
    super(null, _root, 0);
    this.backIv = backIv;
    this.fileGoLayout = fileGoLayout;
    // Parameter fileSelectIcon lands in the field named fileSelectIv.
    this.fileSelectIv = fileSelectIcon;
    this.fileSelectLayout = fileSelectLayout;
    this.fileSelectText = fileSelectText;
    this.topSearchIcon = topSearchIcon;
    this.folderBgView = folderBgView;
    this.folderLayout = folderLayout;
    this.folderListCard = folderListCard;
    this.folderListView = folderListView;
    this.folderNameIcon = folderNameIcon;
    this.folderNameLayout = folderNameLayout;
    this.folderNameText = folderNameText;
    this.googleAdLayout = googleAdLayout;
    this.loadingProgress = loadingProgress;
    this.mediaListView = mediaListView;
    this.searchClearIcon = searchClearIcon;
    // Parameter searchEditText lands in the field named searchEt.
    this.searchEt = searchEditText;
    this.searchLayout = searchLayout;
    this.selectTipLayout = selectTipLayout;
    this.topTitleLayout = topTitleLayout;
  }
}
