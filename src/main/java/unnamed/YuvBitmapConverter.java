/*
 * Converts between Android Bitmaps and ImageFrame pixel buffers, and turns NV21 camera bytes into
 * a three-channel frame. Frames go through the inherited cachedFrame and bitmaps through the
 * bitmap field, each rebuilt only when size, channel count or config changes, so a matching call
 * overwrites and returns the object an earlier call returned. Gray and three-channel frames are
 * expanded into scratchBuffer before copying into an ARGB_8888 bitmap; two- and four-channel
 * frames are copied as is.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvBitmapConverter extends ConverterBase {
    Bitmap bitmap;
    byte[] rowBuffer;
    ByteBuffer scratchBuffer;

    @Override
    public Object toBitmap2(ImageFrame c) {
        return toBitmap(c);
    }

    public ImageFrame nv21ToFrame(byte[] data, int imageWidth, int imageHeight) {
        if (cachedFrame == null || cachedFrame.width != imageWidth || cachedFrame.height != imageHeight || cachedFrame.channels != 3) {
            cachedFrame = new ImageFrame(imageWidth, imageHeight, 8, 3);
        }
        ByteBuffer currByteBuffer = (ByteBuffer) cachedFrame.buffers[0];
        // Pixels are written rowStride bytes apart per row and 3 bytes per pixel, in B, G, R
        // order.
        int padding = cachedFrame.rowStride;
        int uvIndex = imageWidth * imageHeight;
        for (int y = 0; y < imageHeight; y++) {
            for (int x = 0; x < imageWidth; x++) {
                int y2 = data[y * imageWidth + x] & 0xff;
                // Interleaved V/U plane follows the Y plane, one pair per 2x2 block
                int index = (x / 2) * 2 + (y / 2) * imageWidth;
                // For x = 5, y = 3 and width 640, index is 4 + 640 = 644, so V is at uvIndex + 644
                // and U right after it, shared by the 2x2 block.
                int v = data[uvIndex + index] & 0xff;
                int u = data[uvIndex + index + 1] & 0xff;

                // YUV byte to RGB byte
                final int y1192 = 1192 * Math.max(0, y2 - 16);
                int r = (y1192 + 1634 * (v - 128));
                int g = (y1192 - 833 * (v - 128) - 400 * (u - 128));
                int b = (y1192 + 2066 * (u - 128));

                // Clamping to 0..262143 makes the shift right by 10 land in 0..255; with y2 = 235
                // and u = v = 128, each channel is 1192 * 219 = 261048, giving 254.
                r = r > 262143 ? 262143 : (r < 0 ? 0 : r);
                g = g > 262143 ? 262143 : (g < 0 ? 0 : g);
                b = b > 262143 ? 262143 : (b < 0 ? 0 : b);

                currByteBuffer.put(y * padding + x * 3, (byte) ((b >> 10) & 0xFF));
                currByteBuffer.put(y * padding + x * 3 + 1, (byte) ((g >> 10) & 0xFF));
                currByteBuffer.put(y * padding + x * 3 + 2, (byte) ((r >> 10) & 0xFF));
            }
        }
        return cachedFrame;
    }
    public ImageFrame toFrame(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final int channels;
        switch (bitmap.getConfig()) {
            case ALPHA_8:
                channels = 1;
                break;
            case ARGB_8888:
                channels = 4;
                break;
            case RGB_565:
            case ARGB_4444:
                channels = 2;
                break;
            default: {
                channels = 0;
                assert(false);
            }
        }
        if (cachedFrame == null || cachedFrame.width != bitmap.getWidth() || cachedFrame.height != bitmap.getHeight() || cachedFrame.channels != channels) {
            cachedFrame = new ImageFrame(bitmap.getWidth(), bitmap.getHeight(), 8, channels);
        }
        // The buffer is rewound to 0 first because copyPixelsToBuffer writes from the buffer's
        // current position.
        bitmap.copyPixelsToBuffer(cachedFrame.buffers[0].position(0));
        return cachedFrame;
    }

    @Override
    public ImageFrame toFrame(Object o) {
        return toFrame((Bitmap) o);
    }

    // Gray8 to ARGB8
    ByteBuffer grayToArgb(
            ByteBuffer data, int imageWidth, int imageHeight,
            int imagePadding, int finalPadding) {
        int bytesNeeded = imageHeight * finalPadding;

        if (scratchBuffer == null || scratchBuffer.capacity() < bytesNeeded) {
            scratchBuffer = ByteBuffer.allocate(bytesNeeded);
        }
        if (rowBuffer == null || rowBuffer.length != imagePadding) {
            rowBuffer = new byte[imagePadding];
        }
        ByteBuffer currByteBuffer = data;
        for (int y = 0; y < imageHeight; y++) {
            // Rows are read whole, imagePadding bytes apart, so data must hold imageHeight *
            // imagePadding bytes from the start, including the padding after the last row.
            currByteBuffer.position(y * imagePadding);
            currByteBuffer.get(rowBuffer);

            for (int x = 0; x < imageWidth; x++) {
                int grayByte = rowBuffer[x] & 0xff;
                // The scratch buffer is big-endian, so gray 0x80 is stored as bytes 80 80 80 FF,
                // with full alpha last.
                scratchBuffer.putInt((y * finalPadding) + (x * 4),
                        (grayByte << 24) | (grayByte << 16) | (grayByte << 8) | 0xff);
            }
        }

        return scratchBuffer;
    }

    // RGB8 to ARGB8
    ByteBuffer rgbToArgb(
            ByteBuffer data, int imageWidth, int imageHeight,
            int imagePadding, int finalPadding) {
        // order() changes the caller's buffer too, and it stays little-endian after return.
        if (!data.order().equals(ByteOrder.LITTLE_ENDIAN)) {
            data = data.order(ByteOrder.LITTLE_ENDIAN);
        }
        int bytesNeeded = imageHeight * finalPadding;
        if (scratchBuffer == null || scratchBuffer.capacity() < bytesNeeded) {
            scratchBuffer = ByteBuffer.allocate(bytesNeeded);
        }
        ByteBuffer currByteBuffer = data;
        for (int y = 0; y < imageHeight; y++) {
            for (int x = 0; x < imageWidth; x++) {
                int bgrInt;
                // Read the last pixel byte by byte so the 4-byte read doesn't run past the buffer end
                if (x >= imageWidth - 1 && y >= imageHeight - 1) {
                    int i = (y * imagePadding) + (x * 3);
                    int blueByte = currByteBuffer.get(i) & 0xFF;
                    int greenByte = currByteBuffer.get(i + 1) & 0xFF;
                    int redByte = currByteBuffer.get(i + 2) & 0xFF;
                    bgrInt = redByte << 16 | (greenByte << 8) | blueByte;
                } else {
                    bgrInt = currByteBuffer.getInt((y * imagePadding) + (x * 3)); //RRGGBB
                }
                // Little-endian getInt at a B, G, R pixel yields next byte << 24 | R << 16 | G <<
                // 8 | B; this shift drops the extra byte and stores R, G, B, FF in the big-endian
                // scratch buffer.
                scratchBuffer.putInt((y * finalPadding) + (x * 4), (bgrInt << 8) | 0xff);
            }
        }
        return scratchBuffer;
    }

    public Bitmap toBitmap(ImageFrame frame) {
        if (frame == null || frame.buffers == null) {
            return null;
        }
        Bitmap.Config format;
        // One and three channels expand to ARGB_8888 through scratchBuffer; two channels map to
        // RGB_565.
        switch (frame.channels) {
            case 1:
            case 4:
            case 3:
                format = Bitmap.Config.ARGB_8888;
                break;
            case 2:
                format = Bitmap.Config.RGB_565;
                break;
            default: {
                assert (false);
                format = null;
            }
        }
        if (bitmap == null ||
                bitmap.getWidth() != frame.width ||
                bitmap.getHeight() != frame.height ||
                bitmap.getConfig() != format) {
            bitmap = Bitmap.createBitmap(frame.width, frame.height, format);
        }

        ByteBuffer data = (ByteBuffer) frame.buffers[0];
        int imageWidth = frame.width, imageHeight = frame.height;
        int sourcePadding = frame.rowStride;
        // Bitmap row size, e.g. 2560 for a 640-wide ARGB_8888 bitmap, which sets the output stride
        // of the expansion helpers.
        int bitmapPadding = bitmap.getRowBytes();

        if (frame.channels == 1) {
            grayToArgb(data, imageWidth, imageHeight, sourcePadding, bitmapPadding);
            // The helpers fill the scratchBuffer field, which is rewound so copyPixelsFromBuffer
            // reads it from position 0.
            bitmap.copyPixelsFromBuffer(scratchBuffer.position(0));
        } else if (frame.channels == 3) {
            rgbToArgb(data, imageWidth, imageHeight, sourcePadding, bitmapPadding);
            bitmap.copyPixelsFromBuffer(scratchBuffer.position(0));
        } else {
            // Two- and four-channel data is copied unchanged, so its rowStride and byte order must
            // already match the bitmap's layout.
            bitmap.copyPixelsFromBuffer(data.position(0));
        }

        return bitmap;
    }
}
