/*
 * Shows a full-screen splash, starts the ad SDK and the app's AdManager, then asks for storage
 * read and write permission. If both are granted, it starts a video scan through its own
 * MainViewModel and, one second later, opens MainActivity and finishes itself. If permission is
 * refused, it just finishes.
 */
package com.zenlavex.modules;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenlavex.R;
import com.zenlavex.utils.AdManager;

import io.reactivex.disposables.Disposable;

public class FirstActivity extends AppCompatActivity {

    public MainViewModel viewModel = new MainViewModel();
    public Handler handler = new Handler();
    public Disposable permissionRequest;

    /**
     * The Rx subscription and the delayed start end with this activity (onDestroy), so a splash
     * that is recreated opens the main screen only once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with FEATURE_NO_TITLE just above, which has to be requested before
        // setContentView, this removes the title bar and the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);

        // 初始化AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000", null);
        AdManager.init(this, "ca-app-pub-0000000000000000/0000000000", 60);

        // 申请读写权限
        permissionRequest = new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isSuccess -> {
                    // RxPermissions combines the two requests into one result, so this is true
                    // only when both permissions were granted.
                    if (isSuccess) {
                        // Passing true keeps the directory walk from posting scanned paths. The
                        // scan runs on the disk executor, so the one-second delay below does not
                        // wait for it to finish.
                        viewModel.scanVideos(true);
                        handler.postDelayed(() -> {
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }, 1000);
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        permissionRequest.dispose();
        handler.removeCallbacksAndMessages(null);
    }

    // 阻止按键事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Returning true consumes every key event, Back included, so keys cannot leave or act on
        // the splash.
        return true;
    }
}
