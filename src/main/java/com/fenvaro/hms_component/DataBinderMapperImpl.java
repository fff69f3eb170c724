/*
 * Maps layout resource ids to data binding classes for two layouts. INTERNAL_LAYOUT_ID_LOOKUP
 * turns a layout id into a local code, and b checks the root view's tag before building the
 * matching binding. c only checks the first view's tag, and collectDependencies supplies two
 * further mappers.
 */
package com.fenvaro.hms_component;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.glide.module.MessageFormatter;

import ui.binding.AudioListBinding;
import ui.binding.VideoPlayerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMEDIACONVERTER = 1;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 2;

  /**
   * SparseIntArray.get returns 0 for a key that is absent, so the local codes start at 1 and 0
   * marks an unknown layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_converter, LAYOUT_ACTIVITYMEDIACONVERTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
  }

  @Override
  public ViewDataBinding b(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout returns null without the tag being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEDIACONVERTER: {
          // The tag must equal the layout path followed by _0; any other non-null tag throws
          // IllegalArgumentException.
          if ("layout/activity_media_converter_0".equals(tag)) {
            return new AudioListBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_media_converter is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new VideoPlayerBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_video_play is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(View[] views, int layoutId) {
    // An empty array returns null before any lookup is made.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // c never returns a binding; its only effect is to throw when a known layout's first view has
    // no tag.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds two mappers: the library's base adapters mapper and the common module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvaro.common.DataBinderMapperImpl());
    return result;
  }
}
