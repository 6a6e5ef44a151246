// Stand-in for Matisse (com.zhihu.matisse.internal.entity.IncapableCause): why an item may not
// be selected, and how to tell the user (form: 0 toast, 1 dialog, 2 none). The stand-in picker
// applies no filters and so tells nothing: the cause is not kept.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public IncapableCause(int form, String message) {
    }
}
