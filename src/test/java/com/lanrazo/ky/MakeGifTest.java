/*
 * Robolectric tests that drive the GIF screens end to end by clicking their views and handing each
 * started intent to the next screen by hand. Each test seeds files on the emulated external
 * storage: PNGs written in setup, an H.264 MP4 built with jcodec, or a GIF built with an encoder.
 * It then walks the home, picker, editor and helper screens, and checks either the GIF decoded
 * back from the result screen's file or the frame paths the editor gives its frame picker. A start
 * for result is queued on both the activity and the application, so the tests drain the
 * application queue after each one to keep the next read on the following screen. The static MEDIA
 * list is refilled before every test and served to the gallery through a supplier.
 */
package com.lanrazo.ky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.TestSupport;
import com.lanrazo.ky.activity.GifHomeActivity;
import com.lanrazo.ky.activity.GifSettingActivity;
import com.lanrazo.ky.activity.TextActivity;
import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.zenbetro.filepicker.FilePickerActivity;
import com.zenbetro.filepicker.gif.GifDecoder;
import com.zenbetro.filepicker.gif.GifDetailsActivity;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.PayStateHolder;

/**
 * A GIF from images on the device, made on the GIF screens (GifHomeActivity, the picture
 * picker, EditVideoActivity) and read back from the file the result screen shows; the
 * editor's crop (CutSizeActivity) and a picked video's frames.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeGifTest {

    /**
     * Four solid colours; a colour's index gives the position of a picture or a video segment, so
     * frame order can be checked by colour alone.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /**
     * Static so the gallery supplier installed in setup reads this same list; it is cleared and
     * refilled before each test, and the video test swaps its contents for the clip.
     */
    private static final List<File> MEDIA = new ArrayList<>();


    /**
     * The Robolectric application, used for permissions and for its queue of started activities.
     */
    private Application app;

    /**
     * Grants storage and camera permissions, writes four 160x120 PNGs named img0 to img3 into
     * DCIM/Camera in COLORS order, and points the gallery at MEDIA.
     */
    @Before
    public void imagesOnTheDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the settings (zhenNum) are read through a static that outlives a test: this test's own from now
        SharePreferenceUtil.preferences = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        MEDIA.clear();
        for (int i = 0; i < COLORS.length; i++) {
            // Each bitmap is a single colour, so its centre pixel identifies it; PNG at quality
            // 100 keeps the colour exact.
            Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[i]);
            File f = new File(dir, "img" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MEDIA.add(f);
        }
        // The supplier returns the MEDIA list itself, so whatever MEDIA holds when the gallery
        // asks is what it sees.
        TestSupport.Gallery.install(() -> MEDIA);
    }

    /**
     * Picks 10 frames a second in settings, checks the recorder tile's target, picks all four
     * images in order, reverses them and doubles the speed. It then checks the finished GIF: four
     * frames looping forever, 50 ms each, with the colours in reverse order.
     */
    @Test
    public void imagesBecomeGifReversedAtTheChosenRateAndSpeed() throws Exception {
        // the 制作 overlay's GIF tile opens this screen; its settings: 10 frames a second
        GifHomeActivity home = Robolectric.buildActivity(GifHomeActivity.class).setup().get();
        // The settings screen is built from the intent that home started; the 10 choice sits in a
        // popup window, so its view is found through the latest popup rather than the activity.
        home.findViewById(R.id.img_set).performClick();
        GifSettingActivity settings = Robolectric.buildActivity(GifSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rl_zhen_num).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_10).performClick();

        // the recorder tile opens the camera screen
        home.findViewById(R.id.rl_luzhi).performClick();
        // Reading this start also removes it from the queue, so the picture tile's starts read
        // next are not mixed with it.
        assertEquals(GifRecordedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.rl_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The picker start is queued on both the activity and the application; draining it here
        // leaves the application queue ready for the editor's start.
        shadowOf(app).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // the picker: all four images, in the order tapped
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // The grid fills asynchronously; waiting until all four entries are present keeps the taps
        // below from hitting missing positions.
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getCount() == COLORS.length));
        for (int i = 0; i < COLORS.length; i++) {
            // Taps positions 0 to 3 in turn, so the selection order equals COLORS order.
            grid.performItemClick(null, i, i);
        }
        // The first Button in a depth-first walk of the picker's window is taken as its confirm
        // button.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // The picker's result code and intent are fed back by hand, since each activity here is
        // built separately.
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent toEditor = shadowOf(app).getNextStartedActivity();
        assertEquals("picture", toEditor.getStringExtra("type"));
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, toEditor).setup().get();
        // an unpaid user: the gift watermark over the frames
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.rl_touch_view)).getChildCount());
        // reverse, then double speed: 10 frames a second at 2.0 = 50 ms a frame
        editor.findViewById(R.id.rl_icon).performClick();
        ((SeekBar) editor.findViewById(R.id.seekbar)).setProgress(20);

        GifDecoder gif = finish(editor);
        assertEquals(COLORS.length, gif.getFrameCount());
        // A loop count of 0 is the GIF convention for repeating forever.
        assertEquals(0, gif.getLoopCount());
        for (int i = 0; i < COLORS.length; i++) {
            assertEquals(50, gif.getDelay(i));
            // Reversed, frame 0 holds COLORS[3] (yellow) and frame 3 holds COLORS[0] (red).
            assertColor(COLORS[COLORS.length - 1 - i], centre(gif.getFrame(i)));
        }
    }

    @Test
    public void aVideoGivesItsFramesAtTheSetRateInTheirOrder() throws Exception {
        // a real 2.3 s H.264 MP4, 10 frames a second: six frames of each colour (five of the last)
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        video.getParentFile().mkdirs();
        try (FileChannelWrapper out = NIOUtils.writableChannel(video)) {
            // 23 frames at 10 fps last 2.3 s; k / 6 changes colour every six frames, so frames 0–5
            // are red, 6–11 green, 12–17 blue and 18–22 yellow.
            SequenceEncoder encoder = SequenceEncoder.createWithFps(out, Rational.R(10, 1));
            for (int k = 0; k < 23; k++) {
                Picture frame = Picture.create(64, 48, ColorSpace.RGB);
                byte[] rgb = frame.getPlaneData(0);
                for (int p = 0; p < rgb.length; p += 3) {
                    // jcodec's native pictures hold samples as signed bytes in -128..127, so each
                    // 0..255 channel is shifted down by 128; the plane interleaves R, G and B per
                    // pixel, hence the step of 3.
                    rgb[p] = (byte) (Color.red(COLORS[k / 6]) - 128);
                    rgb[p + 1] = (byte) (Color.green(COLORS[k / 6]) - 128);
                    rgb[p + 2] = (byte) (Color.blue(COLORS[k / 6]) - 128);
                }
                encoder.encodeNativeFrame(frame);
            }
            encoder.finish();
        }
        // Only the clip is offered from now on; the images written in setup are no longer in the
        // list.
        MEDIA.clear();
        MEDIA.add(video);
        GifHomeActivity home = Robolectric.buildActivity(GifHomeActivity.class).setup().get();
        home.findViewById(R.id.rl_shipin).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        // The video tile starts a pick for any video type, and its answer is fed back as a
        // media-store content URI.
        assertEquals("video/*", pick.intent.getType());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        Intent toEditor = shadowOf(app).getNextStartedActivity();
        assertEquals("video", toEditor.getStringExtra("type"));
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, toEditor).setup().get();
        TextView frameCount = editor.findViewById(R.id.tv_zhen_num);
        // 5 frames a second (zhenNum's default) for 2.3 s: 11 frames, one each 2.3 / 11 s
        assertTrue(TestSupport.waitUntil(() -> frameCount.getVisibility() == View.VISIBLE));
        assertEquals("11帧", frameCount.getText().toString());

        // the frames, as the frame picker gets them: in the video's order
        List<String> frames = frames(editor);
        assertEquals(11, frames.size());
        for (int i = 0; i < 11; i++) {
            // the video's frame shown at i * 2.3 / 11 s
            assertColor(COLORS[i * 23 / 11 / 6], centre(BitmapFactory.decodeFile(frames.get(i))));
        }
    }

    /**
     * A documents-provider URI that yields no file path must start no editor and must instead show
     * a toast with the error text.
     */
    @Test
    public void aVideoWithoutAFilePathOpensNoEditor() throws Exception {
        GifHomeActivity home = Robolectric.buildActivity(GifHomeActivity.class).setup().get();
        home.findViewById(R.id.rl_shipin).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        // a document provider the app cannot query for a file path
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/7")));
        // An empty application queue means no screen was started at all after the pick.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("无法读取该视频", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds three quadrant pictures and opens the editor directly. For each ratio in turn it goes
     * through CutSizeActivity, then checks the frames the editor passes on: three of them, at the
     * asserted height, with each quadrant's colour still on its own side of the middle.
     */
    @Test
    public void cropTurnsTheFramesIntoAVideoCutToTheRatioAndTheEditorShowsItsFrames() throws Exception {
        // three pictures, a colour in each quadrant, turned by one quadrant from picture to picture
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            for (int q = 0; q < 4; q++) {
                Paint paint = new Paint();
                paint.setColor(COLORS[(q + i) % 4]);
                // Quadrant q spans x from q % 2 * 80 and y from q / 2 * 60, so 0 is top left, 1
                // top right, 2 bottom left and 3 bottom right; picture i paints quadrant q with
                // COLORS[(q + i) % 4], so picture 1 is green at top left.
                canvas.drawRect(q % 2 * 80, q / 2 * 60, q % 2 * 80 + 80, q / 2 * 60 + 60, paint);
            }
            // Saved beside the setup images in DCIM/Camera.
            File f = new File(MEDIA.get(0).getParentFile(), "quadrants" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            media.add(new LocalMedia(f.getAbsolutePath()));
        }
        // the GIF screen sets the video SDK's folder
        Robolectric.buildActivity(GifHomeActivity.class).setup();
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class,
                new Intent(app, EditVideoActivity.class).putExtra("imgData", media).putExtra("type", "picture")).setup().get();

        // 原始: the frames' video as it is, 4:3; then 1:1: its middle square
        for (int ratio : new int[]{R.id.btn_ratio_original, R.id.btn_ratio_1_1}) {
            RecyclerView thumbs = editor.findViewById(R.id.recyclerView);
            // Kept so the wait below can tell when the editor has swapped in a new adapter after
            // the crop.
            RecyclerView.Adapter<?> before = thumbs.getAdapter();
            editor.findViewById(R.id.rl_text).performClick();
            // The crop screen is started asynchronously, so the test peeks without draining until
            // a start appears.
            assertTrue(TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
            ShadowActivity.IntentForResult toCut = shadowOf(editor).getNextStartedActivityForResult();
            shadowOf(app).getNextStartedActivity();
            CutSizeActivity cut = Robolectric.buildActivity(CutSizeActivity.class, toCut.intent).setup().get();
            cut.findViewById(ratio).performClick();
            // Tapping a ratio makes the crop screen finish on its own; its result is then fed back
            // by hand.
            assertTrue(TestSupport.waitUntil(cut::isFinishing));
            shadowOf(editor).receiveResult(toCut.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
            // Before is read afresh on each pass, so the second pass waits for a newer adapter
            // than the one the first pass produced.
            assertTrue(TestSupport.waitUntil(() -> thumbs.getAdapter() != before));

            List<String> frames = frames(editor);
            assertEquals(3, frames.size());
            for (int i = 0; i < 3; i++) {
                Bitmap frame = BitmapFactory.decodeFile(frames.get(i));
                assertEquals(ratio == R.id.btn_ratio_1_1 ? 500 : 375, frame.getHeight());
                // each quadrant's colour on its side of the middle
                for (int q = 0; q < 4; q++) {
                    // Sampling at 2/5 and 3/5 of each side lands just beside the centre, inside
                    // each quadrant even after a centred square cut; for a height of 375, y is 150
                    // for the top quadrants and 225 for the bottom ones.
                    int x = frame.getWidth() * (q % 2 == 0 ? 2 : 3) / 5, y = frame.getHeight() * (q / 2 == 0 ? 2 : 3) / 5;
                    assertColor(COLORS[(q + i) % 4], frame.getPixel(x, y));
                }
            }
        }
    }

    /** The editor's frames, as its frame picker (更多) gets them. */
    private List<String> frames(EditVideoActivity editor) {
        editor.findViewById(R.id.img_more).performClick();
        return shadowOf(app).getNextStartedActivity().getStringArrayListExtra("data");
    }

    /**
     * Opens the editor with the four setup images and checks the gate on the filter at position 2.
     * When not logged in the tap starts LoginActivity, when logged in but unpaid it starts
     * VipActivity, and when paid it applies the filter. The finished GIF must hold grey frames in
     * the original order.
     */
    @Test
    public void filtersFromTheThirdAskForLoginThenVipThenChangeEveryFrame() throws Exception {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (File f : MEDIA) {
            media.add(new LocalMedia(f.getAbsolutePath()));
        }
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class,
                new Intent(app, EditVideoActivity.class).putExtra("imgData", media).putExtra("type", "picture")).setup().get();
        editor.findViewById(R.id.rl_cut_size).performClick();
        RecyclerView filters = editor.findViewById(R.id.rv_lvjing);
        // Filter items are laid out asynchronously; the holder for position 2 exists only once the
        // list has bound it.
        assertTrue(TestSupport.waitUntil(() -> filters.findViewHolderForAdapterPosition(2) != null));
        View blackAndWhite = filters.findViewHolderForAdapterPosition(2).itemView;

        blackAndWhite.performClick();
        assertEquals("com.elbemex.ky.module.activity.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The login and paid flags are held statically in PayStateHolder; each tap below reads the
        // state set just before it.
        PayStateHolder.setLogin(true);
        blackAndWhite.performClick();
        assertEquals("com.elbemex.ky.module.activity.VipActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // paid (only a test may set this)
        PayStateHolder.setPaySuccess(true);
        RecyclerView thumbs = editor.findViewById(R.id.recyclerView);
        // Kept so the wait below can detect the swap to filtered thumbnails.
        RecyclerView.Adapter<?> original = thumbs.getAdapter();
        blackAndWhite.performClick();
        // the filtered frames replace the thumbnails once every frame is done
        assertTrue(TestSupport.waitUntil(() -> thumbs.getAdapter() != original));

        GifDecoder gif = finish(editor);
        assertEquals(COLORS.length, gif.getFrameCount());
        for (int i = 0; i < COLORS.length; i++) {
            // black and white, each frame in its place: its grey is its colour's luminance
            int c = COLORS[i];
            // With these luma weights, red gives round(54.3) = 54, green gives round(182.3) = 182,
            // blue gives round(18.4) = 18 and yellow gives round(236.6) = 237.
            int grey = Math.round(0.213f * Color.red(c) + 0.715f * Color.green(c) + 0.072f * Color.blue(c));
            assertColor(Color.rgb(grey, grey, grey), centre(gif.getFrame(i)));
        }
    }

    /**
     * Writes a three-frame GIF to Download, picks it in FilePickerActivity, and opens it in the
     * editor from GifDetailsActivity. The test then drops the second frame and adds a text sticker
     * and an expression sticker. The re-encoded GIF must keep two frames, the second showing the
     * third picture's colour.
     */
    @Test
    public void aGifFromTheFilePickerIsReEditedWithFramesDroppedAndStickers() throws Exception {
        File gifFile = new File(Environment.getExternalStorageDirectory(), "Download/three.gif");
        gifFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(gifFile)) {
            // A 40x30 canvas; each of the three frames is solid COLORS[i] with a 100 ms delay.
            GifEncoder encoder = new GifEncoder(out, 40, 30, 0);
            for (int i = 0; i < 3; i++) {
                int[] pixels = new int[40 * 30];
                Arrays.fill(pixels, COLORS[i]);
                encoder.addImage(pixels, 40, new ImageOptions().setDelay(100, TimeUnit.MILLISECONDS));
            }
            encoder.finishEncoding();
        }
        GifHomeActivity home = Robolectric.buildActivity(GifHomeActivity.class).setup().get();
        home.findViewById(R.id.rl_mine).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        FilePickerActivity files = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        ListView list = find(files.getWindow().getDecorView(), ListView.class);
        // Waits until the listing has loaded its single entry.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1));
        // Marks the entry as checked without a tap; the first Button found then confirms the
        // choice.
        list.setItemChecked(0, true);
        find(files.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(home).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        Intent toDetails = shadowOf(app).getNextStartedActivity();
        assertEquals(gifFile.getAbsolutePath(), toDetails.getStringExtra("imgPath"));
        GifDetailsActivity details = Robolectric.buildActivity(GifDetailsActivity.class, toDetails).setup().get();
        details.findViewById(R.id.ll_edit).performClick();
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView frameCount = editor.findViewById(R.id.tv_zhen_num);
        // The editor starts with one frame for each frame of the GIF.
        assertEquals("3帧", frameCount.getText().toString());

        // the frame picker: the second frame unchecked
        editor.findViewById(R.id.img_more).performClick();
        ShadowActivity.IntentForResult toFrames = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        ZhenActivity frames = Robolectric.buildActivity(ZhenActivity.class, toFrames.intent).setup().get();
        RecyclerView grid = frames.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker's result, fed back by hand, leaves the editor with the GIF's first and third
        // frames.
        frames.findViewById(R.id.tv_finish_video).performClick();
        shadowOf(editor).receiveResult(toFrames.intent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
        assertEquals("2帧", frameCount.getText().toString());

        // a text sticker: text, colour, opacity, font
        editor.findViewById(R.id.rl_cut_time).performClick();
        ShadowActivity.IntentForResult toText = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, toText.intent).setup().get();
        ((EditText) text.findViewById(R.id.tv_content)).setText("你好");
        text.findViewById(R.id.img_color).performClick();
        RecyclerView colours = text.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> colours.findViewHolderForAdapterPosition(3) != null));
        // Picks the fourth palette colour; its red component comes back below as r.
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        ((SeekBar) text.findViewById(R.id.seekbar)).setProgress(200);
        text.findViewById(R.id.img_text).performClick();
        GridView fonts = (GridView) ((ViewGroup) text.findViewById(R.id.view_pager_ziti)).getChildAt(0);
        assertTrue(TestSupport.waitUntil(() -> fonts.getChildCount() > 4));
        // The fifth font (index 4); the result names its file as ttfType.
        fonts.performItemClick(fonts.getChildAt(4), 4, 4);
        text.findViewById(R.id.tv_finish_video).performClick();
        Intent styled = shadowOf(text).getResultIntent();
        // The text screen answers with result code 1, and that same code is handed back to the
        // editor below.
        assertEquals(1, shadowOf(text).getResultCode());
        assertEquals("fonts/ttf2.ttf", styled.getStringExtra("ttfType"));
        assertEquals(200, styled.getIntExtra("colorProcess", 0));
        assertEquals(0xC1, styled.getIntExtra("r", 0));
        shadowOf(editor).receiveResult(toText.intent, 1, styled);
        // and an expression sticker from the panel
        editor.findViewById(R.id.rl_speed).performClick();
        editor.findViewById(R.id.iv_expression1).performClick();
        // The sticker bank now holds both the text sticker and the expression sticker.
        assertEquals(2, ((StickerView) editor.findViewById(R.id.id_stickerew)).getBank().size());

        GifDecoder gif = finish(editor);
        assertEquals(2, gif.getFrameCount());
        // the third frame, kept (the expression sits in the middle)
        assertColor(COLORS[2], gif.getFrame(1).getPixel(1, 1));
    }

    /** Taps 完成; the result screen opens on the GIF, which is decoded back. */
    private GifDecoder finish(EditVideoActivity editor) throws Exception {
        editor.findViewById(R.id.tv_finish_video).performClick();
        assertTrue(TestSupport.waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && GifDetailsActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        Intent toResult = shadowOf(app).getNextStartedActivity();
        GifDetailsActivity result = Robolectric.buildActivity(GifDetailsActivity.class, toResult).setup().get();
        ImageView shown = result.findViewById(R.id.imgView);
        assertTrue(TestSupport.waitUntil(() -> shown.getDrawable() != null));
        GifDecoder decoder = new GifDecoder();
        try (FileInputStream in = new FileInputStream(toResult.getStringExtra("imgPath"))) {
            // Asserting STATUS_OK fails the test on any file the decoder cannot read.
            assertEquals(GifDecoder.STATUS_OK, decoder.decode(in));
        }
        return decoder;
    }

    /**
     * Fails on a frame that did not decode, then samples the middle pixel; for a 160x120 frame
     * that is (80, 60).
     */
    private static int centre(Bitmap frame) {
        assertNotNull(frame);
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    /**
     * Passes when red, green and blue each differ by at most 11, ignoring alpha; this slack
     * absorbs the small shifts from H.264 coding and GIF palette quantising.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue("expected " + Integer.toHexString(expected) + " got " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /**
     * Depth-first search in child order starting at v itself; returns the first view of the type,
     * or null when there is none, so among several Buttons the earliest in the tree wins.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
