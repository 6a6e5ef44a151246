// Stand-in for Matisse's Glide image engine (com.zhihu.matisse.engine.impl.GlideEngine). The
// stand-in picker loads its own thumbnails, so the engine has nothing to do.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
