/*
 * Maps layout resource ids to generated data binding classes. A static table gives each of four
 * layouts an index from 1 to 4. The b method turns a layout id into its index, checks that the
 * root view's tag equals the expected string, and builds the matching binding. Layouts outside the
 * table yield null. The collectDependencies method lists five further mappers.
 */
package com.fenvaro.mediaconverter2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;

import java.util.ArrayList;
import java.util.List;

import app.glide.module.MessageFormatter;

import app.binding2.TopMenuBinding;
import app.binding2.PreferenceScreenBinding;
import app.binding2.ThemeSelectionBinding;
import app.binding2.MainMenuFullBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal binding index used below
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        // The indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
        // mean that a layout is not mapped.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_main_android5, 2);
        layoutIds.put(R.layout.activity_settings, 3);
        layoutIds.put(R.layout.dialog_theme, 4);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fenvaro.common.DataBinderMapperImpl());
        result.add(new com.fenvaro.hms_component.DataBinderMapperImpl());
        result.add(new com.fenvaro.portfolio_component.DataBinderMapperImpl());
        result.add(new com.fenvaro.voicechanger_component.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds a binding for a single root view. For example, R.layout.activity_main looks up index
     * 1, and a tag of "layout/activity_main_0" then returns a MainMenuFullBinding. A wrong tag
     * throws instead of returning null.
     */
    @Override
    public final ViewDataBinding b(View root, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Any mapped layout needs a tag, so an untagged root fails here before the tag is
            // compared.
            Object tag = root.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1:
                    // The tag must match the literal exactly, so a tag that is not an equal String
                    // also falls through to the exception.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainMenuFullBinding(root);
                    }

                    // The message passes the received tag to MessageFormatter.format so the bad
                    // value appears in the error.
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_main is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_main_android5_0".equals(tag)) {
                        return new TopMenuBinding(root);
                    }

                    throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_main_android5 is invalid. Received: ", tag));
                case 3:
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new PreferenceScreenBinding(root);
                    }

                    throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_settings is invalid. Received: ", tag));
                case 4:
                    if ("layout/dialog_theme_0".equals(tag)) {
                        return new ThemeSelectionBinding(root);
                    }

                    throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_theme is invalid. Received: ", tag));
                // Any index other than 1 to 4 returns null.
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Returns null in every case. Its only effect is to throw when the layout is mapped and the
     * first view in the array has no tag.
     */
    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
        if (views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

}
