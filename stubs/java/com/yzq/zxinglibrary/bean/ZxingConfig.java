// Stand-in for yzq's zxing library (com.yzq.zxinglibrary.bean.ZxingConfig): scanner options
// passed as the Serializable extra "zxingConfig"; the colours are colour resource ids.
// The image-decoding stand-in (no camera, no beep) has no use for them, so the setters keep nothing.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public void setPlayBeep(boolean playBeep) { }
    public void setFullScreenScan(boolean fullScreenScan) { }
    public void setReactColor(int reactColor) { }
    public void setFrameLineColor(int frameLineColor) { }
    public void setScanLineColor(int scanLineColor) { }
}
