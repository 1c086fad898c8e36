/*
 * Binds each SettingData to the item_setting layout through data binding. It also registers the
 * checkbox as a child-click view, so SettingActivity's child-click listener receives its taps.
 */
package com.zenlavex.modules.setting;

import androidx.annotation.Nullable;

import com.zenlavex.R;
import com.zenlavex.bean.SettingData;
import com.zenlavex.common.BaseBindingViewHolder;
import com.zenlavex.common.BaseDataBindingAdapter;
import com.zenlavex.databinding.ItemSettingBinding;

import java.util.List;

public class SettingAdapter extends BaseDataBindingAdapter<SettingData, ItemSettingBinding> {

    public SettingAdapter(@Nullable List<SettingData> data) {
        super(R.layout.item_setting, data);
    }

    @Override
    public void convert(ItemSettingBinding helper, SettingData item) {
        helper.setSettingData(item);
    }

    @Override
    public void onBeforeBindItem(BaseBindingViewHolder<ItemSettingBinding> helper, SettingData item) {
        // Without this, checkbox taps would not reach the activity's child-click listener.
        helper.addOnClickListener(R.id.checkBox);
    }
}
