/*
 * Shows the settings list and reacts to taps on it. The size and time filters open an input
 * dialog, two rows flip global player flags in GSYVideoType, and the last row opens the password
 * screen. dialogType records which filter dialog is open, so onInputContent knows which preference
 * to save when the answer comes back. A saved value then triggers
 * SettingViewModel.insertFilterVideo. Row order in initView must match the position cases in
 * handleSettingClick.
 */
package com.zenlavex.modules.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.zenlavex.R;
import com.zenlavex.bean.SettingData;
import com.zenlavex.common.BaseActivity;
import com.zenlavex.databinding.ActivitySettingBinding;
import com.zenlavex.modules.InputVideoDialog;
import com.zenlavex.modules.password.PasswordActivity;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel>
        implements InputVideoDialog.OnInputContentListener {

    public SettingAdapter settingAdapter;
    public int dialogType;

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.settings));
        // Positions here are fixed: 0 is the size filter, 1 the time filter, 2 hard decoding, 3
        // texture optimization and 4 the password. handleSettingClick switches on these numbers.
        List<SettingData> settingDataList = new ArrayList<>();
        settingDataList.add(new SettingData(getString(R.string.video_size_filter), getString(R.string.video_size_min)));
        settingDataList.add(new SettingData(getString(R.string.video_time_filter), getString(R.string.video_time_min)));
        settingDataList.add(new SettingData(getString(R.string.hard_decoding), getString(R.string.hard_decoding_tip), true, GSYVideoType.MEDIA_CODEC_FLAG));
        SettingData textureOptimization = new SettingData(getString(R.string.hard_decoding_optimization), getString(R.string.hard_decoding_optimization_tip), true, GSYVideoType.sTextureMediaPlay);
        // Texture optimization is only enabled while hard decoding is on. Case 2 keeps this in
        // step when the flag changes.
        textureOptimization.setEnabled(GSYVideoType.MEDIA_CODEC_FLAG);
        settingDataList.add(textureOptimization);
        settingDataList.add(new SettingData(getString(R.string.private_video_password), getString(R.string.private_video_password_tip)));
        settingAdapter = new SettingAdapter(settingDataList);
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mViewDataBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mViewDataBinding.recyclerView.setAdapter(settingAdapter);
        // Row taps and checkbox taps go through the same handler, so a checkbox toggles exactly as
        // tapping its row would.
        settingAdapter.setOnItemClickListener((adapter, view, position) -> handleSettingClick(position));
        settingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.checkBox) {
                handleSettingClick(position);
            }
        });
    }

    // Kept across a recreation (a rotation) for the input dialog's answer, which comes back too.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dialogType", dialogType);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        dialogType = savedInstanceState.getInt("dialogType");
    }

    @Override
    public void onInputContent(String content) {
        try {
            // Any type but the size filter is treated as the time filter.
            if (dialogType == InputVideoDialog.TYPE_FILTER_SIZE) {
                // Stored in megabytes, as the dialog shows it; PreferenceManager.getFilterSize
                // turns it into bytes, for example 10 into 10485760.
                PreferenceManager.saveFilterSize(Long.parseLong(content));
                ToastUtils.showToast(this, getString(R.string.video_size_success));
            } else {
                // Parsed as a whole number. Text such as "1.5" or an empty string lands in the
                // catch below, and nothing is saved.
                PreferenceManager.saveFilterTime(Long.parseLong(content));
                ToastUtils.showToast(this, getString(R.string.video_time_success));
            }
            // Reached only after a value was saved, since a parse failure skips it.
            mViewModel.insertFilterVideo();
        } catch (NumberFormatException e) {
            ToastUtils.showToast(this, getString(R.string.input_number));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingViewModel getViewModel() {
        return getViewModel(SettingViewModel.class);
    }

    /**
     * Null items are ignored. Otherwise the position, not the item, chooses the action.
     */
    public final void handleSettingClick(int position) {
        SettingData settingData = settingAdapter.getItem(position);
        if (settingData == null) {
            return;
        }
        switch (position) {
            case 0:
                // Set before the dialog shows so that the answer is routed to the size preference.
                dialogType = InputVideoDialog.TYPE_FILTER_SIZE;
                // Stored bytes are shown as whole megabytes by integer division, for example
                // 15728640 becomes 15 and 1572864 becomes 1.
                String size = String.valueOf(PreferenceManager.getFilterSize() / 1024 / 1024);
                InputVideoDialog inputSizeDialog = InputVideoDialog.newInstance(dialogType, size);
                inputSizeDialog.show(getSupportFragmentManager(), "inputDialogStr");
                inputSizeDialog.setChoiceClickListener(this);
                break;

            case 1:
                dialogType = InputVideoDialog.TYPE_FILTER_TIME;
                // The stored time is divided by 1000 for the dialog, for example 30000 shows as
                // 30. The saved answer goes to saveFilterTime unchanged.
                String time = String.valueOf(PreferenceManager.getFilterTime() / 1000);
                InputVideoDialog inputDialog = InputVideoDialog.newInstance(dialogType, time);
                inputDialog.show(getSupportFragmentManager(), "inputDialogStr");
                inputDialog.setChoiceClickListener(this);
                break;

            case 2:
                // The flag lives in the library's GSYVideoType class, so flipping it reaches
                // beyond this screen.
                if (GSYVideoType.MEDIA_CODEC_FLAG) {
                    GSYVideoType.MEDIA_CODEC_FLAG = false;
                } else {
                    GSYVideoType.MEDIA_CODEC_FLAG = true;
                }
                settingData.setChecked(GSYVideoType.MEDIA_CODEC_FLAG);
                // Row 3 is enabled or disabled to follow hard decoding, and the full refresh
                // redraws both rows.
                settingAdapter.getItem(3).setEnabled(GSYVideoType.MEDIA_CODEC_FLAG);
                settingAdapter.notifyDataSetChanged();
                break;

            case 3:
                if (GSYVideoType.sTextureMediaPlay) {
                    GSYVideoType.sTextureMediaPlay = false;
                } else {
                    GSYVideoType.sTextureMediaPlay = true;
                }
                // Only the checked state changes here; enabling stays tied to case 2.
                settingData.setChecked(GSYVideoType.sTextureMediaPlay);
                settingAdapter.notifyDataSetChanged();
                break;

            case 4:
                Intent intent = new Intent(SettingActivity.this, PasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
