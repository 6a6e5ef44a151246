// Stand-in for yzq's zxing library (com.yzq.zxinglibrary.common.Constant): extra names.
package com.yzq.zxinglibrary.common;

public final class Constant {
    public static final String CODED_CONTENT = "codedContent";

    private Constant() {
    }
}
