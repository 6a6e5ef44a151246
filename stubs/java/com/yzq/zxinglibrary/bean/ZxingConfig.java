// Stand-in for yzq's zxing library (com.yzq.zxinglibrary.bean.ZxingConfig): scanner options
// passed as the Serializable extra "zxingConfig". The app calls the setters by obfuscated names:
// b(boolean) playBeep, a(boolean) fullScreenScan, c(int) reactColor, a(int) frameLineColor,
// b(int) scanLineColor (colour resource ids).
// The image-decoding stand-in (no camera, no beep) has no use for them, so the setters keep nothing.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public void b(boolean playBeep) { }
    public void a(boolean fullScreenScan) { }
    public void c(int reactColor) { }
    public void a(int frameLineColor) { }
    public void b(int scanLineColor) { }
}
