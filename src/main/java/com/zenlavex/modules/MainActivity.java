/*
 * The main screen holds a navigation drawer, a toolbar with search, and a pager of four tab
 * fragments: all videos, folders, history and favorites. It also owns a file picker that plays the
 * chosen file, plus an input dialog whose answer onInputContent routes by inputType. The first
 * Back press closes an open drawer; otherwise exit needs a second press within two seconds, which
 * shows the rate dialog. onRateDialogDismissed leads to showExitAd, and when the ad closes, a fade
 * animation runs that is handed to LogoAnimationListener. Static helpers let the separate drawer,
 * rate-dialog and animation listener classes read and set this activity's state.
 */
package com.zenlavex.modules;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.main.handlers.LogoAnimationListener;
import app.main.handlers.MainDrawerListener;
import app.main.handlers.MainRateDialogListener;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.navigation.NavigationView;
import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseActivity;
import com.zenlavex.databinding.ActivityMainBinding;
import com.zenlavex.modules.allvideo.AllVideoFragment;
import com.zenlavex.modules.encrypt.EncryptActivity;
import com.zenlavex.modules.favorite.FavoriteFragment;
import com.zenlavex.modules.folder.FolderFragment;
import com.zenlavex.modules.history.HistoryFragment;
import com.zenlavex.modules.play.PlayActivity;
import com.zenlavex.modules.search.SearchActivity;
import com.zenlavex.utils.AdManager;
import com.zenlavex.utils.ToastUtils;
import com.zenlavex.utils.VideoFileUtils;

import java.io.File;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel>
        implements NavigationView.OnNavigationItemSelectedListener, InputVideoDialog.OnInputContentListener {

    /**
     * Built once in initView; choosing a file plays it at once.
     */
    public FilePickerDialog filePicker;
    /**
     * Decides what onInputContent does: TYPE_URL plays the text as a URL, any other type opens
     * EncryptActivity.
     */
    public int inputType;
    /**
     * Holds the menu item id of the last drawer selection, not a position.
     */
    public int selectedNavItem;
    /**
     * Time in milliseconds of the last Back press that showed the toast; 0 until the first one.
     */
    public long lastBackPressTime;
    /**
     * Order matches the positions in TabPagerAdapter.getItem, and the length sets the page count.
     */
    public String[] tabTitles;

    /**
     * Static accessors expose activity fields and methods to the drawer, rate dialog and exit
     * animation handlers built with this activity.
     */
    public static int getSelectedNavItem(MainActivity activity) {
        return activity.selectedNavItem;
    }

    /**
     * Returns the stored value, like an assignment expression.
     */
    public static int setSelectedNavItem(MainActivity activity, int selectedNavItem) {
        activity.selectedNavItem = selectedNavItem;
        return selectedNavItem;
    }

    public static FilePickerDialog getFileDialog(MainActivity activity) {
        return activity.filePicker;
    }

    public static int setInputDialogType(MainActivity activity, int inputType) {
        activity.inputType = inputType;
        return inputType;
    }

    public static void exitApp(MainActivity activity) {
        activity.showRateDialog();
    }

    public static void onRateDialogDismissed(MainActivity activity) {
        activity.showExitAd();
    }

    public static ViewDataBinding getBinding(MainActivity activity) {
        return activity.mViewDataBinding;
    }

    /**
     * getBinding, getLogoBinding and getAnimationBinding all return the same main binding.
     */
    public static ViewDataBinding getLogoBinding(MainActivity activity) {
        return activity.mViewDataBinding;
    }

    public static ViewDataBinding getAnimationBinding(MainActivity activity) {
        return activity.mViewDataBinding;
    }

    public static ObjectAnimator animateExitLogo(MainActivity activity, View view) {
        return activity.fadeAlpha(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabTitles = new String[]{getString(R.string.all_video), getString(R.string.folder),
                getString(R.string.play_history), getString(R.string.favorites)};
        mViewDataBinding.setActivity(this);

        // Toolbar
        setSupportActionBar(mViewDataBinding.include.toolbar);
        // NavigationView
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mViewDataBinding.drawerLayout,
                mViewDataBinding.include.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mViewDataBinding.drawerLayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();
        mViewDataBinding.navView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colors.
        mViewDataBinding.navView.setItemIconTintList(null);
        mViewDataBinding.navView.setItemTextColor(ContextCompat.getColorStateList(this, R.color.selector_main_nav_item));
        mViewDataBinding.include.toolbar.setTitleTextColor(Color.WHITE);

        // FilePicker
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        // The picker starts at /mnt and falls back to it on errors; only files with
        // VIDEO_EXTENSIONS are offered.
        properties.root = new File("/mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = VideoFileUtils.VIDEO_EXTENSIONS;
        filePicker = new FilePickerDialog(this, properties);
        filePicker.setTitle("Select a File");
        filePicker.setDialogSelectionListener(files -> {
            // In single-selection mode only the first path is used; a null or empty result does
            // nothing.
            if (files != null && files.length != 0) {
                Video video = new Video();
                video.setPath(files[0]);
                PlayActivity.actionStart(MainActivity.this, PlayActivity.TYPE_DEFAULT, video);
            }
        });

        // ViewPager
        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager);
        // The tab layout is linked before the adapter is set; it picks up the adapter change and
        // builds its tabs from getPageTitle.
        mViewDataBinding.include.tabLayout.setupWithViewPager(mViewDataBinding.include.viewPager);
        mViewDataBinding.include.viewPager.setAdapter(tabPagerAdapter);
        // With four pages, a limit of three keeps every page alive from any position.
        mViewDataBinding.include.viewPager.setOffscreenPageLimit(3);

        // Drawer打开/关闭监听
        mViewDataBinding.drawerLayout.addDrawerListener(new MainDrawerListener(this));
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press without touching the double-press timer.
        if (mViewDataBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mViewDataBinding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        // E.g. presses at 10000 and 11500 ms are 1500 ms apart, under 2000, so the rate dialog
        // shows; a first press at 10000 followed by one at 12500 only shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            showRateDialog();
        } else {
            ToastUtils.showToast(this, getString(R.string.click_again));
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        // Returns true for every item, so items not handled here are also marked as consumed.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        mViewDataBinding.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true shows the item as selected in the NavigationView.
        selectedNavItem = item.getItemId();
        return true;
    }

    // Kept across a recreation (a rotation) for the input dialog's answer, which comes back too.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("inputType", inputType);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onStart, so the value saved before recreation replaces the default 0,
        // which is TYPE_URL.
        inputType = savedInstanceState.getInt("inputType");
    }

    @Override
    public void onInputContent(String content) {
        if (inputType == InputVideoDialog.TYPE_URL) {
            Video video = new Video();
            // The entered URL is used as the path unchanged, with the online-play label as its
            // title.
            video.setPath(content);
            video.setTitle(getString(R.string.online_play));
            PlayActivity.actionStart(this, PlayActivity.TYPE_DEFAULT, video);
        } else {
            // For other types the entered text is not used; only EncryptActivity is opened.
            startActivity(new Intent(this, EncryptActivity.class));
        }
    }

    public final void showRateDialog() {
        // Reached from the second Back press and from exitApp; MainRateDialogListener receives the
        // dialog's outcome.
        RateDialog.showRateDialog(this, true, new MainRateDialogListener(MainActivity.this));
    }

    /**
     * Shows the exit ad; CODE_AD_CLOSED plays the exit animation before closing, and any other
     * code finishes at once.
     */
    public final void showExitAd() {
        AdManager.showAd(this, false, errorCode -> {
            if (errorCode == AdManager.CODE_AD_CLOSED) {
                // The exit overlay is made visible before the fades start, so they can be seen.
                mViewDataBinding.includeExit.exitView.setVisibility(View.VISIBLE);
                fadeAlpha(mViewDataBinding.includeExit.tvExitTop);
                ObjectAnimator bottomAnimator = fadeAlpha(mViewDataBinding.includeExit.tvExitBottom);
                // Both fades start together and last the same 1500 ms, so a listener on the bottom
                // one fires once both have ended.
                bottomAnimator.addListener(new LogoAnimationListener(this));
            } else {
                finish();
            }
        });
    }

    public final ObjectAnimator fadeAlpha(View view) {
        // Alpha goes from 0.3 up to 1 and back down to 0 over 1.5 s, so the view ends fully
        // transparent but is still laid out.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f, 0f);
        alphaAnimator.setDuration(1500);
        alphaAnimator.start();
        return alphaAnimator;
    }

    public static void showInputDialog(MainActivity activity, String tag) {
        // The dialog takes the current inputType, so setInputDialogType has to run first for
        // onInputContent to route the answer correctly.
        InputVideoDialog inputVideoDialog = InputVideoDialog.newInstance(activity.inputType, "");
        inputVideoDialog.show(activity.getSupportFragmentManager(), tag);
        // show only commits a fragment transaction, so this listener is in place before the user
        // can answer.
        inputVideoDialog.setChoiceClickListener(activity);
    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            // Only the visible page is resumed; the other pages kept by the offscreen limit stay
            // started.
            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment, and position 3 or any other value gives
            // FavoriteFragment.
            if (position == 0) {
                return new AllVideoFragment();
            } else if (position == 1){
                return new FolderFragment();
            } else if (position == 2){
                return new HistoryFragment();
            }
            return new FavoriteFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getCount ties the pager's positions to tabTitles, so the index stays in range.
            return tabTitles[position];
        }
    }
}
