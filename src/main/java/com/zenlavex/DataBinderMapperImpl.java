/*
 * Turns a layout id and its inflated root view into the generated binding object for that layout.
 * getDataBinder first checks that the root carries the tag the binding compiler writes for that
 * layout, then picks the binding class with a switch on the id.
 */
package com.zenlavex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.databinding.*;

/**
 * The layout-to-binding table the data-binding step generates: one entry for each layout that has
 * a binding class. DataBindingUtil asks it for the binding of a layout's root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Precondition: view is the root of the layoutId layout, not a child view or a view inflated
     * without data binding; a wrong or missing tag throws rather than returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An untagged root did not come from a layout processed for data binding, so no binding
        // can be built over it.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The root of a processed layout is tagged "layout/<name>_0".
        String name = view.getResources().getResourceEntryName(layoutId);
        // For activity_main the tag must be exactly "layout/activity_main_0"; a root from another
        // layout passed with this id fails here instead of binding the wrong views.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Each case builds a fresh binding over the given root; a layout with a binding class but
        // no case here gets null.
        switch (layoutId) {
            case R.layout.activity_encrypt:
                return new ActivityEncryptBindingImpl(component, view);
            case R.layout.activity_list_details:
                return new ActivityListDetailsBindingImpl(component, view);
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_password:
                return new ActivityPasswordBindingImpl(component, view);
            case R.layout.activity_search:
                return new ActivitySearchBindingImpl(component, view);
            case R.layout.activity_setting:
                return new ActivitySettingBindingImpl(component, view);
            case R.layout.content_main:
                return new ContentMainBindingImpl(component, view);
            case R.layout.dialog_input_video:
                return new DialogInputVideoBindingImpl(component, view);
            case R.layout.dialog_video_details:
                return new DialogVideoDetailsBindingImpl(component, view);
            case R.layout.exit:
                return new ExitBindingImpl(component, view);
            case R.layout.fragment_all_video:
                return new FragmentAllVideoBindingImpl(component, view);
            case R.layout.fragment_favorite:
                return new FragmentFavoriteBindingImpl(component, view);
            case R.layout.fragment_folder:
                return new FragmentFolderBindingImpl(component, view);
            case R.layout.item_all_video:
                return new ItemAllVideoBindingImpl(component, view);
            case R.layout.item_equalizer:
                return new ItemEqualizerBindingImpl(component, view);
            case R.layout.item_play_video:
                return new ItemPlayVideoBindingImpl(component, view);
            case R.layout.item_setting:
                return new ItemSettingBindingImpl(component, view);
            // Reached only for a correctly tagged layout id that has no case, so the caller gets
            // no binding.
            default:
                return null;
        }
    }
}
