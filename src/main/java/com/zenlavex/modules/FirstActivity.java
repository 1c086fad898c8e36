package com.zenlavex.modules;

import android.Manifest;
import android.annotation.SuppressLint;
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

/**
 * Splash screen that requests storage permission, starts a media scan and opens MainActivity one
 * second after permission is granted.
 */
public class FirstActivity extends AppCompatActivity {

    public MainViewModel viewModel = new MainViewModel();

    /**
     * The Rx subscription is never disposed, so the callback can run after this activity is gone.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature must be requested before setContentView, or the framework throws.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);

        // 初始化AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000", null);
        AdManager.init(this, "ca-app-pub-0000000000000000/0000000000", 60);

        // 申请读写权限
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        viewModel.insertSongsCall(true);
                        // Waits one second before leaving, while the scan runs on the disk
                        // executor and keeps going after this screen finishes.
                        new Handler().postDelayed(() -> {
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }, 1000);
                    } else {
                        // Denied permission closes the app, because nothing can be scanned without
                        // storage access.
                        finish();
                    }
                });
    }

    // 阻止按键事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Returning true consumes every key, including Back, so the splash cannot be left by
        // keyboard.
        return true;
    }
}
