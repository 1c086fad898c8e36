package com.zenlavex.bean;

/**
 * One settings row: title, description and, for switch rows, a check box.
 */
public class SettingData {

    private final String title;
    private final String content;
    /**
     * Fixed at construction; the two-argument constructor gives a plain row with no check box,
     * unchecked.
     */
    private final boolean showCb;
    /**
     * Only this and enabled can change after construction.
     */
    private boolean checked;
    // Rows start enabled; only a row that depends on another one is switched off.
    private boolean enabled = true;

    public SettingData(String title, String content) {
        this(title, content, false, false);
    }

    public SettingData(String title, String content, boolean showCb, boolean checked) {
        this.title = title;
        this.content = content;
        this.showCb = showCb;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowCb() {
        return showCb;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
