/*
 * Shows a five-item popup menu for one video and forwards each tap to a single listener, holding
 * delete back until an alert dialog confirms it. The encrypt flag changes only the label of the
 * tv_encrypt item, not its id, so the listener sees the same id either way.
 */
package com.zenlavex.modules.allvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenlavex.R;

import razerdp.basepopup.BasePopupWindow;

public class VideoPopup extends BasePopupWindow implements View.OnClickListener {

    public OnVideoPopupClickListener listener;

    public VideoPopup(Context context, boolean encrypt) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.popup_video);

        TextView encryptItem = findViewById(R.id.tv_encrypt);

        encryptItem.setOnClickListener(this);
        findViewById(R.id.tv_video_info).setOnClickListener(this);
        findViewById(R.id.tv_rename).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);

        encryptItem.setText(context.getString(encrypt ? R.string.video_decrypt : R.string.video_encrypt));

    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing; for actions other than delete the popup stays
        // open, leaving dismissal to the listener.
        if (listener != null) {
            if (v.getId() == R.id.tv_delete) {
                new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.delete))
                .setMessage(getContext().getString(R.string.delete_all_right))
                .setPositiveButton(getContext().getString(R.string.ok), (dialog, which) -> {
                    if (listener != null){
                        // The dialog callback has no view of its own, so the delete item is looked
                        // up again to give the listener the id it switches on.
                        listener.onVideoPopupClick(getContentView().findViewById(R.id.tv_delete));
                    }
                })
                .setNegativeButton(getContext().getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();

                // The popup closes at once while the alert stays open; the listener runs only on
                // OK.
                dismiss();

            } else {
                listener.onVideoPopupClick(v);
            }
        }
    }

    public interface OnVideoPopupClickListener {
        void onVideoPopupClick(View v);
    }

    public void setOnVideoPopupClickListener(OnVideoPopupClickListener listener) {
        this.listener = listener;
    }

}
