// Stand-in for Matisse (com.zhihu.matisse.internal.entity.IncapableCause): why an item may not
// be selected, and how to tell the user (form: 0 toast, 1 dialog, 2 none).
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    public final int form;
    public final String message;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
