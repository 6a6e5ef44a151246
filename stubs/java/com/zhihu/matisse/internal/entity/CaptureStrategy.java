// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy): where a camera
// capture would be stored (FileProvider authority). The stand-in picker offers no camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
