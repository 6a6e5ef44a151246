// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy): where a camera
// capture would be stored (FileProvider authority). The stand-in picker offers no camera, so
// nothing is kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
