// Stand-in for Matisse (com.zhihu.matisse.engine.ImageEngine): how the picker loads thumbnails.
// The stand-in picker loads its own, so it asks the engine for nothing.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
