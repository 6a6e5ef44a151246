// Stand-in for yzq's zxing library (com.yzq.zxinglibrary.bean.ZxingConfig): scanner options
// passed as the Serializable extra "zxingConfig". The app calls the setters by obfuscated names:
// b(boolean) playBeep, a(boolean) fullScreenScan, c(int) reactColor, a(int) frameLineColor,
// b(int) scanLineColor (colour resource ids).
// The image-decoding stand-in (no camera, no beep) keeps them without using them.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showAlbum = true;
    private boolean fullScreenScan = true;
    private int reactColor;
    private int frameLineColor = -1;
    private int scanLineColor;
    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }
    public void setFullScreenScan(boolean fullScreenScan) { this.fullScreenScan = fullScreenScan; }
    public void setReactColor(int reactColor) { this.reactColor = reactColor; }
    public void setFrameLineColor(int frameLineColor) { this.frameLineColor = frameLineColor; }
    public void setScanLineColor(int scanLineColor) { this.scanLineColor = scanLineColor; }

    public void b(boolean playBeep) { setPlayBeep(playBeep); }
    public void a(boolean fullScreenScan) { setFullScreenScan(fullScreenScan); }
    public void c(int reactColor) { setReactColor(reactColor); }
    public void a(int frameLineColor) { setFrameLineColor(frameLineColor); }
    public void b(int scanLineColor) { setScanLineColor(scanLineColor); }
}
