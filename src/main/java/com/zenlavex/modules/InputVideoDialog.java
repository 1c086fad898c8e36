/*
 * A dialog fragment reads one line of text for one of five purposes chosen by an int type: a URL,
 * a video title, a four-digit password, a size filter or a time filter. newInstance puts the type
 * and initial text into the arguments, and onCreate reads them back, so they survive recreation.
 * onActivityCreated sets the title, hint, input type and maximum length for that type, then brings
 * up the keyboard. submit checks the trimmed text, passes it to the listener and dismisses the
 * dialog. The listener comes from the parent fragment or the host in onAttach, or from
 * setChoiceClickListener.
 */
package com.zenlavex.modules;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zenlavex.R;
import com.zenlavex.common.BaseDialogFragment;
import com.zenlavex.databinding.DialogInputVideoBinding;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.ToastUtils;

public class InputVideoDialog extends BaseDialogFragment<DialogInputVideoBinding> {

    /**
     * Type codes given to newInstance; they choose the field setup in onActivityCreated and the
     * extra checks in submit.
     */
    public static final int TYPE_URL = 0;
    public static final int TYPE_VIDEO_NAME = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_FILTER_SIZE = 3;
    public static final int TYPE_FILTER_TIME = 4;

    /**
     * Cleared in onDetach, so a submit after detaching reports to no one.
     */
    public OnInputContentListener listener;
    public String content;
    public int type;

    public static InputVideoDialog newInstance(int type, String content) {
        InputVideoDialog inputVideoDialog = new InputVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putString("key_content", content);
        inputVideoDialog.setArguments(bundle);
        return inputVideoDialog;
    }

    public final void submit() {
        // 隐藏软键盘
        try {
            // getCurrentFocus may return null, and then getWindowToken throws; the catch lets the
            // input checks below still run.
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = mActivity.getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }

        // 获取内容
        String content = mViewDataBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getContext(), getString(R.string.input_no_null));
            return;
        }
        // Only the password type checks against the stored password, and the match is exact on the
        // trimmed text.
        if (TYPE_PASSWORD == type && !PreferenceManager.getPassword().equals(content)) {
            ToastUtils.showToast(getContext(), getString(R.string.input_password_error));
            return;
        }
        // The time filter needs at least two characters, e.g. "5" is rejected and "50" is
        // accepted.
        if (TYPE_FILTER_TIME == type && content.length() < 2) {
            ToastUtils.showToast(getContext(), getString(R.string.input_video_time_tip));
            return;
        }

        // 回调内容
        if (listener != null) {
            listener.onInputContent(content);
        }
        dismiss();
    }

    public void clickCancel(View v) {
        dismiss();
    }

    public void clickOk(View v) {
        submit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setDialog(this);
        // An unknown type skips the setup, so the layout defaults stay and the initial content is
        // not shown.
        switch (type) {
            case TYPE_URL:
                // A URL always starts empty, and Integer.MAX_VALUE leaves its length in effect
                // unlimited.
                configureInput(R.string.input_url, R.string.input_url, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, "", Integer.MAX_VALUE);
                break;
            case TYPE_VIDEO_NAME:
                configureInput(R.string.edit_video_title, R.string.input_video_title, InputType.TYPE_CLASS_TEXT, content, 50);
                break;
            case TYPE_PASSWORD:
                // Numeric password entry is capped at four characters; submit then compares it
                // with the saved password.
                configureInput(R.string.input_password, R.string.input_password, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                        "", 4);
                break;
            case TYPE_FILTER_SIZE:
                configureInput(R.string.video_size, R.string.input_video_size, InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL, content, 9);
                // Sizes also get the filter that allows at most two digits after the decimal
                // point.
                decimalLimit();
                break;
            case TYPE_FILTER_TIME:
                configureInput(R.string.video_time, R.string.input_video_time, InputType.TYPE_CLASS_NUMBER, content, 9);
                break;
        }

        // 自动打开软键盘
        new Handler().postDelayed(() -> {
            mViewDataBinding.etContent.setFocusable(true);
            mViewDataBinding.etContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mViewDataBinding.etContent, 0);
        }, 100);

        // 监听键盘完成事件
        mViewDataBinding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
    }

    /**
     * The input type is set before setText, so the initial content is shown under the new type;
     * the maximum length goes through the binding variable.
     */
    public final void configureInput(@StringRes int title, @StringRes int hint, int inputType, String content, int maxLen) {
        mViewDataBinding.tvTip.setText(title);
        mViewDataBinding.etContent.setHint(hint);
        mViewDataBinding.setMaxLength(maxLen);
        mViewDataBinding.etContent.setInputType(inputType);
        mViewDataBinding.etContent.setText(content);
    }

    private void decimalLimit() {
        // 限制小数点后两位
        mViewDataBinding.etContent.setFilters(new InputFilter[] {
                (source, start, end, dest, dstart, dend) -> {
                    // Typing "." into an empty field inserts "0." instead.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        // Counts the dot itself, so a length of 3 means two decimals are already
                        // present, e.g. "1.25" gives ".25", and further input after the dot is
                        // dropped.
                        int fractionLength = dest.toString().substring(index).length();
                        // Only input after the dot is blocked, e.g. with "1.25" a digit typed at
                        // the start to make "31.25" still passes.
                        if (fractionLength == 3 && dstart > index) {
                            return "";
                        }
                    }
                    // null accepts the input unchanged.
                    return null;
                }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0, which is TYPE_URL, and content stays null.
        if (getArguments() != null) {
            content = getArguments().getString("key_content");
            type = getArguments().getInt("key_type");
        }
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_video;
    }

    /**
     * The host that opened the dialog hears its answer, also when the dialog is recreated with it,
     * e.g. on rotation.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface is preferred over the host context.
        if (getParentFragment() instanceof OnInputContentListener) {
            listener = (OnInputContentListener) getParentFragment();
        } else if (context instanceof OnInputContentListener) {
            listener = (OnInputContentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * A later onAttach replaces this only when the parent fragment or the host implements the
     * interface; onDetach always clears it.
     */
    public void setChoiceClickListener(OnInputContentListener listener) {
        this.listener = listener;
    }

    public interface OnInputContentListener {
        void onInputContent(String content);
    }
}
