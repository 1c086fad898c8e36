/*
 * Reads and writes the app's settings as static helpers over the private SharedPreferences file
 * "music_config", taken from App.appContext, so that context must exist before any call. Every
 * setter writes through a fresh editor and commits synchronously, ignoring the boolean result.
 * Some values are stored in one unit and returned in another: filter time is stored in seconds and
 * returned in milliseconds, and filter size is stored in megabytes and returned in bytes.
 */
package com.zenlavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.app.App;

// Use to store or get some preference
public class PreferenceManager {
    /**
     * Each call returns a new editor, so changes persist only when that same editor is committed.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static SharedPreferences getPreferences() {
        return App.appContext.getSharedPreferences(
                "music_config", Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 if no scan date was ever saved.
     */
    public static long getScanDate() {
        return getPreferences().getLong("scanDate", 0);
    }

    public static void setScanDate(long scanDate) {
        getEditor().putLong("scanDate", scanDate).commit();
    }

    public static long getFilterTime() {
        // Example: the default of 10 returns 10000, and saveFilterTime(30) later yields 30000.
        // Callers must therefore save seconds, not milliseconds.
        return getPreferences().getLong("filterTime", 10) * 1000;
    }

    public static long getFilterSize() {
        // The arithmetic is done in long, so 5 gives 5 * 1024 * 1024 = 5242880 without int
        // overflow. The default of 0 means 0 bytes.
        return getPreferences().getLong("filterSize", 0) * 1024 * 1024;
    }

    public static String getPassword() {
        // Returns an empty string when no password has been set.
        return getPreferences().getString("passwordSet", "");
    }

    public static void setPassword(String password) {
        getEditor().putString("passwordSet", password).commit();
    }

    public static void saveFilterTime(long time) {
        SharedPreferences.Editor editor = getEditor();
        // Stored raw; the conversion to milliseconds happens only in getFilterTime.
        editor.putLong("filterTime", time);
        editor.commit();
    }

    public static void saveFilterSize(long size) {
        SharedPreferences.Editor editor = getEditor();
        // Stored raw, in megabytes; getFilterSize converts to bytes.
        editor.putLong("filterSize", size);
        editor.commit();
    }

    public static boolean isMute() {
        return getPreferences().getBoolean("mute", false);
    }

    public static void setMute(boolean isMute) {
        getEditor().putBoolean("mute", isMute).commit();
    }

    public static int getBassBoost() {
        return getPreferences().getInt("bassBoost", 0);
    }

    public static void setBassBoost(int bassBoost) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("bassBoost", bassBoost);
        editor.commit();
    }

    public static int getEqualizerDefault() {
        return getPreferences().getInt("equalizerDefault", 0);
    }

    public static void setEqualizerDefault(int equalizerDefault) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("equalizerDefault", equalizerDefault);
        editor.commit();
    }

    public static int getVirtualizerStrength() {
        return getPreferences().getInt("virtualizerStrength", 0);
    }

    public static void setVirtualizerStrength(int virtualizerStrength) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("virtualizerStrength", virtualizerStrength);
        editor.commit();
    }

    public static int[] getEqualizerState() {
        // Five bands, each under its own key equalizerState0 to equalizerState4. A band never
        // saved reads as 0.
        int[] equalizerState = new int[5];
        equalizerState[0] = getPreferences().getInt("equalizerState0", 0);
        equalizerState[1] = getPreferences().getInt("equalizerState1", 0);
        equalizerState[2] = getPreferences().getInt("equalizerState2", 0);
        equalizerState[3] = getPreferences().getInt("equalizerState3", 0);
        equalizerState[4] = getPreferences().getInt("equalizerState4", 0);
        return equalizerState;
    }

    public static void setEqualizerState(int state0, int state1, int state2, int state3, int state4) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("equalizerState0", state0);
        editor.putInt("equalizerState1", state1);
        editor.putInt("equalizerState2", state2);
        editor.putInt("equalizerState3", state3);
        editor.putInt("equalizerState4", state4);
        editor.commit();
    }

    public static void setEqualizerState(int index, int value) {
        SharedPreferences.Editor editor = getEditor();
        // The index is appended to the key, so only indexes 0 through 4 are read back by
        // getEqualizerState.
        editor.putInt("equalizerState" + index, value);
        editor.commit();
    }

    public static boolean isFirstPlay() {
        // Reads true until setFirstPlay(false) is saved.
        return getPreferences().getBoolean("firstPlay", true);
    }

    public static void setFirstPlay(boolean isFirstPlay) {
        getEditor().putBoolean("firstPlay", isFirstPlay).commit();
    }

    public static boolean isEqualizerOpen() {
        // Both the equalizer and auto-rotate flags default to true.
        return getPreferences().getBoolean("equalizerOpen", true);
    }

    public static void setEqualizerOpen(boolean isOpen) {
        getEditor().putBoolean("equalizerOpen", isOpen).commit();
    }

    public static boolean isRotateAuto() {
        return getPreferences().getBoolean("rotateAuto", true);
    }

    public static void setRotateAuto(boolean isOpen) {
        getEditor().putBoolean("rotateAuto", isOpen).commit();
    }

    public static boolean isExoOpen() {
        // Defaults to false until setExoOpen(true) is saved.
        return getPreferences().getBoolean("openExo", false);
    }

    public static void setExoOpen(boolean openExo) {
        getEditor().putBoolean("openExo", openExo).commit();
    }
}
