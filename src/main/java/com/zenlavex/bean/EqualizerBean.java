package com.zenlavex.bean;

/**
 * An equalizer preset: its name and one level per band.
 */
public class EqualizerBean {

    private final String title;
    private final int[] equalizerArray;

    public EqualizerBean(String title, int[] equalizerArray) {
        this.title = title;
        // The array is kept as passed, not copied, so later changes by the caller show here.
        this.equalizerArray = equalizerArray;
    }

    public String getTitle() {
        return title;
    }

    public int[] getEqualizerArray() {
        return equalizerArray;
    }
}
