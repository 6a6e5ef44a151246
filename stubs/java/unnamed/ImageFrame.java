// Stand-in for JavaCV's Frame (org.bytedeco.javacv), under the name and members YuvBitmapConverter uses.
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** An image held in a direct byte buffer (like JavaCV's Frame): width x height pixels, channels bytes of depth 8 each. */
public class ImageFrame {
    public final int width, height, channels, rowStride;
    public final Buffer[] buffers;

    public ImageFrame(int width, int height, int depth, int channels) {
        this.width = width;
        this.height = height;
        this.channels = channels;
        this.rowStride = width * channels;
        this.buffers = new Buffer[]{ByteBuffer.allocateDirect(rowStride * height).order(ByteOrder.nativeOrder())};
    }
}
