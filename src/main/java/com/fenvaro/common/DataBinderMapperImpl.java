/*
 * Resolves a layout resource id and its inflated root view to the matching data-binding class. The
 * static layoutIds table turns each of twelve layout ids into an index from 1 to 12. b switches on
 * that index, checks the root view's tag against the expected "layout/<name>_0" string, and
 * constructs the binding for that layout. a names one further mapper from the data-binding base
 * adapters library, and c handles arrays of root views.
 */
package com.fenvaro.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.AudioItemBinding;
import app.binding.SaveItemBinding;
import app.binding.ContainerBinding;
import app.binding.ContentBinding;
import app.binding.DialogBinding;
import app.binding.FileSelectBinding;
import app.binding.FolderItemBinding;
import app.binding.PlayerBinding;
import app.binding.RenameBinding;
import app.binding.SavePathBinding;
import app.binding.SelectedListBinding;
import app.binding.VideoItemBinding;
import app.glide.module.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the binding index used in b().
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  /**
   * Each index set here must have a matching case in b. A layout added here without a case there
   * falls through to the null return.
   */
  static
  {
    layoutIds.put( R.layout.activity_file_selection, 1);
    layoutIds.put( R.layout.activity_save, 2);
    layoutIds.put( R.layout.dialog_base, 3);
    layoutIds.put( R.layout.dialog_common, 4);
    layoutIds.put( R.layout.dialog_file_total_selected, 5);
    layoutIds.put( R.layout.dialog_music_play, 6);
    layoutIds.put( R.layout.dialog_rename, 7);
    layoutIds.put( R.layout.item_folder, 8);
    layoutIds.put( R.layout.item_media_audio, 9);
    layoutIds.put( R.layout.item_media_save, 10);
    layoutIds.put( R.layout.item_media_video, 11);
    layoutIds.put( R.layout.layout_empty, 12);
  }

  @Override
  public final List<DataBinderMapper> a() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {

    ViewDataBinding binding;

    int id = layoutIds.get(layoutId);
    if (id > 0) {
      final Object tag = view.getTag();
      // The tag is checked only for known layouts, so an untagged view for any other layout still
      // yields null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch (id) {
          // Only a positive index without a case reaches this branch, and it then returns null
          // below.
          default:
            break;

          case 12:
            // equals is called on the literal, so a tag of any type can be compared without a
            // cast; a tag that is not a String never matches.
            if ("layout/layout_empty_0".equals(tag)) {
              // The binding class names differ from the layout names, and these cases alone fix
              // each pairing; for example, layout_empty pairs with ContainerBinding.
              binding = new ContainerBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_empty is invalid. Received: ", tag));
            }

          case 11:
            if ("layout/item_media_video_0".equals(tag)) {
              binding = new VideoItemBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(
                  MessageFormatter.concat("The tag for item_media_video is invalid. Received: ", tag));
            }

          case 10:
            if ("layout/item_media_save_0".equals(tag)) {
              // item_media_save pairs with SaveItemBinding, not AudioItemBinding. Keep each
              // case's index, tag, message and class in step.
              binding = new SaveItemBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(
                  MessageFormatter.concat("The tag for item_media_save is invalid. Received: ", tag));
            }

          case 9:
            if ("layout/item_media_audio_0".equals(tag)) {
              binding = new AudioItemBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(
                  MessageFormatter.concat("The tag for item_media_audio is invalid. Received: ", tag));
            }

          case 8:
            if ("layout/item_folder_0".equals(tag)) {
              binding = new FolderItemBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_folder is invalid. Received: ", tag));
            }

          case 7:
            if ("layout/dialog_rename_0".equals(tag)) {
              binding = new RenameBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(MessageFormatter.concat("The tag for dialog_rename is invalid. Received: ", tag));
            }

          case 6:
            if ("layout/dialog_music_play_0".equals(tag)) {
              binding = new PlayerBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(MessageFormatter.concat("The tag for dialog_music_play is invalid. Received: ", tag));
            }

          case 5:
            if ("layout/dialog_file_total_selected_0".equals(tag)) {
              binding = new SelectedListBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(
                  MessageFormatter.concat("The tag for dialog_file_total_selected is invalid. Received: ", tag));
            }

          case 4:
            if ("layout/dialog_common_0".equals(tag)) {
              binding = new ContentBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(MessageFormatter.concat("The tag for dialog_common is invalid. Received: ", tag));
            }

          case 3:
            if ("layout/dialog_base_0".equals(tag)) {
              binding = new DialogBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(MessageFormatter.concat("The tag for dialog_base is invalid. Received: ", tag));
            }

          case 2:
            if ("layout/activity_save_0".equals(tag)) {
              binding = new SavePathBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_save is invalid. Received: ", tag));
            }

          case 1:
            if ("layout/activity_file_selection_0".equals(tag)) {
              binding = new FileSelectBinding(view);
              return binding;
            } else {
              throw new IllegalArgumentException(
                  MessageFormatter.concat("The tag for activity_file_selection is invalid. Received: ", tag));
            }
        }
      }
    }

    // Reached for unmapped layouts and for indices that have no case.
    binding = null;
    return binding;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    if (views.length != 0) {
      int id = layoutIds.get(layoutId);
      if (id > 0) {
        Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }

    return null;
  }
}
