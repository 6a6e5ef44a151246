package com.zenbetro.filepicker.gif;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

/**
 * Decodes a GIF file into one or more frames.
 */
public class GifDecoder {

    /**
     * Status code of decoding is OK.
     */
    public static final int STATUS_OK = 0;

    /**
     * Decoding is formatting error.
     */
    public static final int STATUS_FORMAT_ERROR = 1;

    /**
     * Decoding is openfile error.
     */
    public static final int STATUS_OPEN_ERROR = 2;

    protected int lastFrameWidth;
    protected int lastFrameHeight;

    protected Bitmap currentFrame;
    protected Bitmap previousFrame;

    protected int transparentIndex;

    protected short[] prefixTable;
    protected byte[] suffixTable;
    protected byte[] pixelStack;
    protected byte[] mainPixels;
    protected Vector<GifFrame> frames;

    protected int frameCount;
    protected int status;

    protected InputStream inputStream;

    protected int width; // full image width
    protected int height; // full image height
    protected boolean hasGlobalColorTable; // global color table used
    protected int globalColorTableSize; // size of global color table
    protected int[] globalColorTable; // global color table
    protected int[] localColorTable;
    protected int[] activeColorTable;
    protected int backgroundIndex; // background color index
    protected int backgroundColor; // background color
    protected int previousBackgroundColor; // previous bg color
    protected int pixelAspectRatio; // pixel aspect ratio

    protected boolean hasLocalColorTable;
    protected boolean interlaced; // gif image is interlaced
    protected int localColorTableSize; // Local Color Table size

    protected int frameLeft;
    protected int frameTop;
    protected int frameWidth;
    protected int frameHeight; // current frame dimensions

    protected int lastFrameLeft;
    protected int lastFrameTop; // last frame dimensions

    protected int loopCount = 1; // iterations; 0 = repeat forever

    protected int currentFrameIndex = 0; // index of current frame
    protected byte[] blockBuffer = new byte[256]; // current data block
    protected int blockSize = 0; // block size

    protected int disposal = 0;
    protected int lastDisposal = 0;
    protected boolean hasTransparency = false; // use transparent color
    protected int delay = 0; // delay in milliseconds

    protected static final int MAX_TABLE_SIZE = 4096;

    /**
     * Gets the current frame index.
     *
     * @return the current frame index.
     */
    public int getCurrentFrameIndex() {
        return currentFrameIndex;
    }

    /**
     * Sets the current frame index.
     *
     * @param iCurrentFrameIndex the current frame index to set.
     */
    public void setCurrentFrameIndex(int iCurrentFrameIndex) {
        this.currentFrameIndex = iCurrentFrameIndex;
        int lastIndex = frames.size() - 1;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Gets display duration for specified frame.
     *
     * @param n int index of frame
     * @return delay in milliseconds
     */
    public int getDelay(int n) {
        delay = -1;
        if ((n >= 0) && (n < frameCount)) {
            delay = frames.elementAt(n).delay;
        }
        return delay;
    }

    /**
     * Gets the number of frames read from file.
     *
     * @return frame count
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Gets the first (or only) image read.
     *
     * @return Bitmap containing first frame, or null if none.
     */
    public Bitmap getFirstFrame() {
        return getFrame(0);
    }

    /**
     * Gets the "Netscape" iteration count, if any.  A count of 0 means repeat
     * indefinitiely.
     *
     * @return iteration count if one was specified, else 1.
     */
    public int getLoopCount() {
        return loopCount;
    }

    /**
     * Creates new frame image from current data (and previous frames as specified
     * by their disposition codes).
     */
    protected void renderFrame() {

        int[] dest = new int[width * height];

        // fill in starting image contents based on last image's dispose code
        if (lastDisposal > 0) {
            if (lastDisposal == 3) {
                // use image before last
                int n = frameCount - 2;
                if (n > 0) {
                    previousFrame = getFrame(n - 1);
                } else {
                    previousFrame = null;
                }
            }

            if (previousFrame != null) {
                // copy pixels
                previousFrame.getPixels(dest, 0, width, 0, 0, width, height);

                if (lastDisposal == 2) {
                    // fill last image rect area with background color
                    int c = 0;
                    if (!hasTransparency) {
                        // use given background color
                        c = previousBackgroundColor;
                    }
                    for (int i = 0; i < lastFrameHeight; i++) {
                        int row = lastFrameTop + i;
                        if (row >= height) {
                            break;
                        }
                        int n1 = row * width + lastFrameLeft;
                        int n2 = n1 + lastFrameWidth;
                        int rowEnd = (row + 1) * width;
                        if (n2 > rowEnd) {
                            n2 = rowEnd; // past dest edge
                        }
                        for (int j = n1; j < n2; j++) {
                            dest[j] = c;
                        }
                    }
                }
            }
        }

        // copy each source line to the appropriate place in the destination
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frameHeight; i++) {
            int line = i;
            if (interlaced) {
                if (iline >= frameHeight) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += frameTop;

            if (line < height) {
                int k = line * width;
                int dx = k + frameLeft; // start of line in dest
                int dlim = dx + frameWidth; // end of dest line
                if ((k + width) < dlim) {
                    dlim = k + width; // past dest edge
                }
                int sx = i * frameWidth; // start of line in source
                while (dx < dlim) {
                    // map color and insert in destination
                    int index = ((int) mainPixels[sx++]) & 0xff;
                    int c = activeColorTable[index];
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }

        currentFrame = Bitmap.createBitmap(dest, width, height, Bitmap.Config.RGB_565);
    }

    /**
     * Gets the image contents of frame n.
     *
     * @return Bitmap representation of frame, or null if n is invalid.
     */
    public Bitmap getFrame(int n) {
        Bitmap im = null;
        if ((n >= 0) && (n < frameCount)) {
            im = frames.elementAt(n).bitmap;
        }
        return im;
    }

    /**
     * @return array of GifFrame objects, or null if none were read
     */
    public GifFrame[] getFrames() {
        GifFrame[] theArray = null;
        if (frames != null) {
            theArray = frames.toArray(new GifFrame[0]);
        }

        return theArray;
    }

    /**
     * Get the next frame in the animation sequence.
     *
     * @return Bitmap representation of frame.
     */
    public Bitmap nextFrame() {
        currentFrameIndex++;
        if (currentFrameIndex > (frames.size() - 1)) {
            currentFrameIndex = 0;
        }

        return frames.elementAt(currentFrameIndex).bitmap;
    }

    /**
     * Get the delay of the current frame in the animation sequence.
     *
     * @return delay in milliseconds (1/1000 of a second).
     */
    public int getCurrentDelay() {
        return frames.elementAt(currentFrameIndex).delay;
    }

    /**
     * Reads GIF image from stream
     *
     * @param inputStream InputStream containing GIF file.
     * @return read status code (0 = no errors)
     */
    public int decode(InputStream inputStream) {
        resetState();
        if (inputStream != null) {
            this.inputStream = inputStream;
            readHeader();
            if (!hasError()) {
                readContents();
                if (frameCount < 0) {
                    status = STATUS_FORMAT_ERROR;
                }
            }
        } else {
            status = STATUS_OPEN_ERROR;
        }

        try {
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Decodes LZW image data of the current frame into the pixel array.
     */
    protected void decodeLzw() {
        int nullCode = -1;
        int npix = frameWidth * frameHeight;

        if ((mainPixels == null) || (mainPixels.length < npix)) {
            mainPixels = new byte[npix]; // allocate new pixel array
        }
        if (prefixTable == null) {
            prefixTable = new short[MAX_TABLE_SIZE];
        }
        if (suffixTable == null) {
            suffixTable = new byte[MAX_TABLE_SIZE];
        }
        if (pixelStack == null) {
            pixelStack = new byte[MAX_TABLE_SIZE + 1];
        }

        // Initialize GIF data stream decoder.
        int dataSize = readByte();
        if (dataSize > 12) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int old_code = nullCode;
        int code_size = dataSize + 1;
        int code_mask = (1 << code_size) - 1;
        for (int code = 0; code < clear; code++) {
            prefixTable[code] = 0;
            suffixTable[code] = (byte) code;
        }

        // Decode GIF pixel stream.
        int datum = 0;
        int bits = 0;
        int count = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;
        for (int i = 0; i < npix; ) {
            if (top == 0) {
                if (bits < code_size) {
                    // Load bytes until there are enough bits for a code.
                    if (count == 0) {
                        // Read a new data block.
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (((int) blockBuffer[bi]) & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }

                // Get the next code.
                int code = datum & code_mask;
                datum >>= code_size;
                bits -= code_size;

                // Interpret the code
                if ((code > available) || (code == endOfInformation)) {
                    break;
                }
                if (code == clear) {
                    // Reset decoder.
                    code_size = dataSize + 1;
                    code_mask = (1 << code_size) - 1;
                    available = clear + 2;
                    old_code = nullCode;
                    continue;
                }
                if (old_code == nullCode) {
                    pixelStack[top++] = suffixTable[code];
                    old_code = code;
                    first = code;
                    continue;
                }
                int in_code = code;
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = old_code;
                }
                while (code > clear) {
                    pixelStack[top++] = suffixTable[code];
                    code = prefixTable[code];
                }
                first = suffixTable[code] & 0xff;

                // Add a new string to the string table,
                if (available >= MAX_TABLE_SIZE) {
                    break;
                }
                pixelStack[top++] = (byte) first;
                prefixTable[available] = (short) old_code;
                suffixTable[available] = (byte) first;
                available++;
                if (((available & code_mask) == 0)
                        && (available < MAX_TABLE_SIZE)) {
                    code_size++;
                    code_mask += available;
                }
                old_code = in_code;
            }

            // Pop a pixel off the pixel stack.
            top--;
            mainPixels[pi++] = pixelStack[top];
            i++;
        }

        for (int i = pi; i < npix; i++) {
            mainPixels[i] = 0; // clear missing pixels
        }
    }

    protected boolean hasError() {
        return (status != STATUS_OK);
    }

    /**
     * Resets frame state for reading next image.
     */
    protected void resetState() {
        status = STATUS_OK;
        frameCount = 0;
        frames = new Vector<GifFrame>();
        globalColorTable = null;
        localColorTable = null;
    }

    /**
     * Reads a single byte from the input stream.
     */
    protected int readByte() {
        int curByte = 0;
        try {
            curByte = inputStream.read();
        } catch (Exception e) {
            status = STATUS_FORMAT_ERROR;
        }
        return curByte;
    }

    /**
     * Reads next variable length block from input.
     *
     * @return number of bytes stored in "buffer"
     */
    protected int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = inputStream.read(blockBuffer, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (n < blockSize) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        return n;
    }

    /**
     * Reads color table as 256 RGB integer values
     *
     * @param ncolors int number of colors to read
     * @return int array containing 256 colors (packed ARGB with full alpha)
     */
    protected int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        try {
            while (n < nbytes) {
                int count = inputStream.read(c, n, nbytes - n);
                if (count == -1) {
                    break;
                }
                n += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (n < nbytes) {
            status = STATUS_FORMAT_ERROR;
        } else {
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) c[j++]) & 0xff;
                int g = ((int) c[j++]) & 0xff;
                int b = ((int) c[j++]) & 0xff;
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return tab;
    }

    /**
     * Main file parser.  Reads GIF content blocks.
     */
    protected void readContents() {
        // read GIF file content blocks
        boolean done = false;
        while (!done && !hasError()) {
            int code = readByte();
            switch (code) {

                case 0x2C: // image separator
                    readFrame();
                    break;

                case 0x21: // extension
                    code = readByte();
                    switch (code) {
                        case 0xf9: // graphics control extension
                            readGraphicControlExt();
                            break;

                        case 0xff: // application extension
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) blockBuffer[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExt();
                            } else {
                                skipBlocks(); // don't care
                            }
                            break;

                        default: // uninteresting extension
                            skipBlocks();
                            break;
                    }
                    break;

                case 0x3b: // terminator
                    done = true;
                    break;

                case 0x00: // bad byte, but keep going and see what happens
                    break;

                default:
                    status = STATUS_FORMAT_ERROR;
            }
        }
    }

    /**
     * Reads Graphics Control Extension values
     */
    protected void readGraphicControlExt() {
        readByte(); // block size
        int packed = readByte(); // packed fields
        disposal = (packed & 0x1c) >> 2; // disposal method
        if (disposal == 0) {
            disposal = 1; // elect to keep old image if discretionary
        }
        hasTransparency = (packed & 1) != 0;
        delay = readShort() * 10; // delay in milliseconds
        transparentIndex = readByte(); // transparent color index
        readByte();
    }

    /**
     * Reads GIF file header information.
     */
    protected void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.toUpperCase().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }

        readLogicalScreenDescriptor(); // logical screen descriptor
        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
            return;
        }

        if (hasGlobalColorTable && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null) {
                backgroundColor = globalColorTable[backgroundIndex];
            }
        }
    }

    /**
     * Reads next frame image
     */
    protected void readFrame() {
        frameLeft = readShort(); // (sub)image position & size
        frameTop = readShort();
        frameWidth = readShort();
        frameHeight = readShort();
        if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        int packed = readByte();
        hasLocalColorTable = (packed & 0x80) != 0; // 1 - local color table

        interlaced = (packed & 0x40) != 0; // 2 - interlaced
        // 3 - sorted
        // 4-5 - reserved
        localColorTableSize = 2 << (packed & 7); // 6-8 - local color table size
        if (hasLocalColorTable) {
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            if (backgroundIndex == transparentIndex) {
                backgroundColor = 0;
            }
        }
        int save = 0;
        if (hasTransparency && activeColorTable != null) {
            save = activeColorTable[transparentIndex];
            activeColorTable[transparentIndex] = 0;
        }

        if (activeColorTable == null) {
            status = STATUS_FORMAT_ERROR;
        }
        if (hasError()) {
            return;
        }

        decodeLzw();

        skipBlocks();

        if (hasError()) {
            return;
        }

        frameCount++;
        currentFrame = Bitmap
                .createBitmap(width, height, Bitmap.Config.RGB_565);  // create frame image
        renderFrame(); // decode GIF data

        frames
                .addElement(new GifFrame(currentFrame, delay)); // add image to frame

        if (hasTransparency) {
            activeColorTable[transparentIndex] = save;
        }
        resetFrame();
    }

    /**
     * Reads Logical Screen Descriptor
     */
    protected void readLogicalScreenDescriptor() {
        // logical screen size
        width = readShort();
        height = readShort();
        // packed fields
        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color table flag
        // 2-4 : color resolution
        // 5 : gct sort flag
        globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size
        backgroundIndex = readByte(); // background color index
        pixelAspectRatio = readByte(); // pixel aspect ratio
    }

    /**
     * Reads Netscape extenstion to obtain iteration count
     */
    protected void readNetscapeExt() {
        do {
            readBlock();
            if (blockBuffer[0] == 1) {
                // loop count sub-block
                int b1 = ((int) blockBuffer[1]) & 0xff;
                int b2 = ((int) blockBuffer[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !hasError());
    }

    /**
     * Reads next 16-bit value, LSB first
     */
    protected int readShort() {
        // read 16-bit value, LSB first
        return readByte() | (readByte() << 8);
    }

    /**
     * Resets all image properties
     */
    protected void resetFrame() {
        lastDisposal = disposal;
        lastFrameLeft = frameLeft;
        lastFrameTop = frameTop;
        lastFrameWidth = frameWidth;
        lastFrameHeight = frameHeight;
        previousFrame = currentFrame;
        previousBackgroundColor = backgroundColor;

        disposal = 0;
        hasTransparency = false;
        delay = 0;
        localColorTable = null;
    }

    /**
     * Skips variable length blocks up to and including next zero length block.
     */
    protected void skipBlocks() {
        do {
            readBlock();
        } while ((blockSize > 0) && !hasError());
    }

    public static class GifFrame {
        public GifFrame(Bitmap im, int del) {
            bitmap = im;
            delay = del;
        }

        public Bitmap bitmap;
        public int delay;
    }
}
