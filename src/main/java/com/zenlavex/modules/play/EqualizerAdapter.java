/*
 * Binds each equalizer preset row and highlights the row whose position equals the stored default
 * preset index, but only while the equalizer switch preference is on. When the switch is off,
 * every row gets the unselected drawable and primary text color. Rows read PreferenceManager at
 * bind time, so the activity refreshes the adapter after changing either preference for the
 * highlight to follow.
 */
package com.zenlavex.modules.play;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.zenlavex.R;
import com.zenlavex.app.App;
import com.zenlavex.bean.EqualizerBean;
import com.zenlavex.common.BaseBindingViewHolder;
import com.zenlavex.common.BaseDataBindingAdapter;
import com.zenlavex.databinding.ItemEqualizerBinding;
import com.zenlavex.utils.PreferenceManager;

import java.util.List;

public class EqualizerAdapter extends BaseDataBindingAdapter<EqualizerBean, ItemEqualizerBinding> {
    public EqualizerAdapter(List<EqualizerBean> list) {
        super(R.layout.item_equalizer, list);
    }

    @Override
    public void convert(ItemEqualizerBinding binding, EqualizerBean bean) {
        binding.setEqualizerBean(bean);
    }

    @Override
    public void onBeforeBindItem(
            BaseBindingViewHolder<ItemEqualizerBinding> holder, EqualizerBean item) {
        ItemEqualizerBinding binding = holder.getBinding();
        if (PreferenceManager.isEqualizerOpen()) {
            // The activity's list puts the "User" preset at position 0, so a stored default of 0
            // highlights that row.
            if (PreferenceManager.getEqualizerDefault() == holder.getAdapterPosition()) {
                binding.tvEqBgSelect.setBackgroundResource(R.drawable.ic_eq_select);
                binding.tvEqBgSelect.setTextColor(Color.WHITE);
            } else {
                binding.tvEqBgSelect.setBackgroundResource(R.drawable.ic_eq_select_nor);
                binding.tvEqBgSelect.setTextColor(
                        ContextCompat.getColor(App.appContext, R.color.colorPrimary));
            }
        } else {
            binding.tvEqBgSelect.setBackgroundResource(R.drawable.ic_eq_select_nor);
            binding.tvEqBgSelect.setTextColor(ContextCompat.getColor(App.appContext, R.color.colorPrimary));
        }
    }
}
