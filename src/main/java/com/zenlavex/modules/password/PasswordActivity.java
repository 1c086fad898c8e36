/*
 * Drives the password screen: the pad's taps go to PasswordViewModel, which collects digits and
 * tracks the step, and the screen redraws from its two LiveData values. A tap that completes four
 * digits schedules submitPassword, whose result decides between a new step and a mismatch toast,
 * and the reset link starts over. Reaching the done step shows a success toast and closes the
 * screen.
 */
package com.zenlavex.modules.password;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlavex.R;
import com.zenlavex.common.BaseActivity;
import com.zenlavex.databinding.ActivityPasswordBinding;
import com.zenlavex.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

import ui.password.layout.NonScrollGridLayoutManager;

/**
 * Sets the private videos password on a number pad: four digits fill the four ovals, then the
 * same four digits again confirm it.
 */
public class PasswordActivity extends BaseActivity<ActivityPasswordBinding, PasswordViewModel> {
    /**
     * Pad positions 0 to 8 are the digits 1 to 9, 10 is 0; 9 and 11 are blank.
     */

    public View[] ovals;
    /**
     * Shows the twelve pad keys, each with its digit or blank text.
     */
    public BaseQuickAdapter<String, BaseViewHolder> keyAdapter;

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        mViewDataBinding.setViewModel(mViewModel);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.private_video_password));
        ovals = new View[]{mViewDataBinding.oval1, mViewDataBinding.oval2, mViewDataBinding.oval3, mViewDataBinding.oval4};

        List<String> keys = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "");
        keyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_password_key, keys) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_key, item);
            }
        };
        mViewDataBinding.recyclerView.setLayoutManager(new NonScrollGridLayoutManager(this, this, 3));
        mViewDataBinding.recyclerView.setAdapter(keyAdapter);
        keyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Blank keys do nothing; inputDigit returns true only for the digit that makes the
            // fourth, so a fifth tap schedules nothing.
            if (!keys.get(position).isEmpty() && mViewModel.inputDigit(keys.get(position))) {
                // The fourth oval shows filled for a moment before the entry is taken.
                mViewDataBinding.recyclerView.postDelayed(this::submitPassword, 200);
            }
        });
        mViewDataBinding.tvReset.setOnClickListener(this::clickReset);

        mViewModel.mObservableInput.observe(this, input -> {
            for (int i = 0; i < ovals.length; i++) {
                // Example: input "12" fills ovals 0 and 1 and empties 2 and 3.
                ovals[i].setBackgroundResource(i < input.length() ? R.drawable.oval_password_filled : R.drawable.oval_password_empty);
            }
        });
        mViewModel.mObservableStep.observe(this, step -> {
            if (step == PasswordViewModel.STEP_DONE) {
                ToastUtils.showToast(this, getString(R.string.password_set_success));
                finish();
                // Returning here skips the title update, since the screen is closing.
                return;
            }
            // Any step other than confirm, including a return to the new step after a mismatch or
            // reset, shows the set-new title.
            mViewDataBinding.tvPwdTitle.setText(step == PasswordViewModel.STEP_CONFIRM ? R.string.password_confirm : R.string.password_set_new);
        });
    }

    public void submitPassword() {
        // On a mismatch the view model has already cleared the first entry and gone back to the
        // new step.
        if (!mViewModel.submit()) {
            ToastUtils.showToast(this, getString(R.string.password_mismatch));
        }
    }

    public void clickReset(View view) {
        mViewModel.reset();
    }

    @Override
    public PasswordViewModel getViewModel() {
        return getViewModel(PasswordViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }
}
