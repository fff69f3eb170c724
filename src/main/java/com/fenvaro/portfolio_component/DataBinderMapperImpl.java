/*
 * Turns a layout id plus an inflated view into the ViewDataBinding for one of four layouts.
 * LAYOUT_CODES maps the id to a code from 1 to 4. b switches on that code, requires the view's tag
 * to equal the matching "layout/<name>_0" string, and builds the binding from the view. Ids not in
 * the map give null.
 */
package com.fenvaro.portfolio_component;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.portfolio.AudioMenuBinding;
import app.portfolio.PortfolioItemBinding;
import app.portfolio.PortfolioListBinding;
import app.portfolio.PortfolioTabsBinding;

import java.util.ArrayList;
import java.util.List;

import app.glide.module.MessageFormatter;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a 0 result can
   * only mean an unmapped layout.
   */
  private static final int LAYOUT_ACTIVITYSAMPLEREELS = 1;

  private static final int LAYOUT_DIALOGAUDIOINFO = 2;

  private static final int LAYOUT_DIALOGSAMPLEREELSMORE = 3;

  private static final int LAYOUT_FRAGMENTSAMPLEREELSLIST = 4;

  // Maps layout resource ids to the local binding codes above.
  public static final SparseIntArray LAYOUT_CODES = new SparseIntArray(4);

  static {
    LAYOUT_CODES.put(R.layout.activity_portfolio, LAYOUT_ACTIVITYSAMPLEREELS);
    LAYOUT_CODES.put(R.layout.dialog_audio_info, LAYOUT_DIALOGAUDIOINFO);
    LAYOUT_CODES.put(R.layout.dialog_portfolio_menu, LAYOUT_DIALOGSAMPLEREELSMORE);
    LAYOUT_CODES.put(R.layout.fragment_portfolio_list, LAYOUT_FRAGMENTSAMPLEREELSLIST);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is sized for its two entries, and a fresh list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvaro.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code put into LAYOUT_CODES has a case, and each case returns or throws, so control
      // reaches the final return null only for unmapped ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSAMPLEREELS: {
          if("layout/activity_portfolio_0".equals(tag)) {
            return new PortfolioTabsBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_portfolio is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGAUDIOINFO: {
          if("layout/dialog_audio_info_0".equals(tag)) {
            return new PortfolioItemBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_audio_info is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSAMPLEREELSMORE: {
          // For example, R.layout.dialog_portfolio_menu maps to code 3, so a view tagged
          // "layout/dialog_portfolio_menu_0" gets an AudioMenuBinding, while any other non-null
          // tag throws IllegalArgumentException.
          if("layout/dialog_portfolio_menu_0".equals(tag)) {
            return new AudioMenuBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_portfolio_menu is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSAMPLEREELSLIST: {
          if("layout/fragment_portfolio_list_0".equals(tag)) {
            return new PortfolioListBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_portfolio_list is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // This is checked first so views[0] is never read from an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
