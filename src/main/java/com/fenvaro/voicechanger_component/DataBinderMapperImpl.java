/*
 * Turns a layout resource id plus its inflated root view into the matching generated binding for
 * four layouts. A static table maps each layout id to a local index. b() switches on that index,
 * checks the root view's tag string and constructs the binding. collectDependencies returns the
 * base adapters mapper and the common package mapper, so their layouts can be resolved too.
 */
package com.fenvaro.voicechanger_component;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ContentBinding;
import app.ui.binding.EffectItemBinding;
import app.ui.binding.EmptyBinding;
import app.ui.binding.RecordBinding;
import app.glide.module.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * this mapper does not handle the layout; capacity 4 matches the four entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static  {
    LAYOUT_IDS.put(R.layout.activity_record, 1);
    LAYOUT_IDS.put(R.layout.activity_sound_edit, 2);
    LAYOUT_IDS.put(R.layout.dialog_loading, 3);
    LAYOUT_IDS.put(R.layout.item_voice_effect, 4);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 for exactly the two dependency mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvaro.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    // A layout id absent from the table gives 0, so the method skips the switch and returns null
    // instead of throwing.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so this is an error rather
      // than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string, including the _0 suffix; any other tag for a
          // known layout throws IllegalArgumentException that includes the received tag.
          if("layout/activity_record_0".equals(tag)) {
            return new RecordBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_record is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/activity_sound_edit_0".equals(tag)) {
            return new ContentBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_sound_edit is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/dialog_loading_0".equals(tag)) {
            return new EmptyBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for dialog_loading is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/item_voice_effect_0".equals(tag)) {
            return new EffectItemBinding(view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_voice_effect is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // An empty array has no root view to inspect, so null is returned at once.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a known layout only the presence of a tag is checked; when a tag is present the method
    // still reaches the null return below.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
