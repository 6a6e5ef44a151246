// Stand-in for JavaCV's FrameConverter (org.bytedeco.javacv), under the name and members YuvBitmapConverter uses.
package unnamed;

/** Base of converters between an image object and an ImageFrame (like JavaCV's FrameConverter); keeps the last frame for reuse. */
public abstract class ConverterBase {
    protected ImageFrame cachedFrame;

    public abstract Object toBitmap2(ImageFrame frame);

    public abstract ImageFrame toFrame(Object o);
}
