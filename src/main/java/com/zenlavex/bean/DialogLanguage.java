package com.zenlavex.bean;

/**
 * The rate dialog's texts in one language: title, description, left and right button.
 */
public class DialogLanguage {

    /**
     * All four texts are final; one instance is built per language, complete from the start.
     */
    public final String title;
    public final String desc;
    public final String lbtn;
    public final String rbtn;

    public DialogLanguage(String title, String desc, String lbtn, String rbtn) {
        this.title = title;
        this.desc = desc;
        this.lbtn = lbtn;
        this.rbtn = rbtn;
    }
}
