/*
 * Opens the Matisse image selector from an Activity or a Fragment with a shared set of options:
 * numbered picks up to maxSelectable, camera capture through a FileProvider authority, the GIF
 * size filter, portrait-only orientation, Glide thumbnails at 0.85 scale and an original-image
 * option with a limit of 10. The selection is delivered to the caller's activity result under
 * REQUEST_CODE.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.elbemex.ky.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class ImagePicker {

	/**
	 * Both overloads pass this fixed code to the final call.
	 */
	public static final int REQUEST_CODE = 23;

	public static void openGallery(Activity activity,int maxSelectable, boolean type) {
		Matisse.from(activity)
				.choose(MimeType.ofImage(), false)
				.countable(true)
				.capture(true)
				.captureStrategy(new CaptureStrategy(true, "com.all.pt.ky.fileprovider"))
				.maxSelectable(maxSelectable)
				.addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
				.gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.thumbnailScale(0.85f)
				.imageEngine(new GlideEngine())
				.showSingleMediaType(true)
              .originalEnable(true)
				.maxOriginalSize(10)
				.autoHideToolbarOnSingleTap(true)
				.forResult(ImagePicker.REQUEST_CODE);
	}

	/**
	 * Differs from the Activity version by its theme, capture authority, and using type for the
	 * capture option.
	 */
	public static void openGallery(Fragment fragment, int maxSelectable, boolean type) {
		// Unlike the Activity version, choose gets no second argument, and neither the
		// single-media-type nor the toolbar auto-hide option is set.
		Matisse.from(fragment)
				.choose(MimeType.ofImage())
				.theme(R.style.image_picker)
				.countable(true)
				.capture(type)
				.captureStrategy(new CaptureStrategy(true, "com.shcy.yyzzj.fileProvider"))
				.maxSelectable(maxSelectable)
				.addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
				.gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.thumbnailScale(0.85f)
				.imageEngine(new GlideEngine())
				.originalEnable(true)
				.maxOriginalSize(10)
				.forResult(ImagePicker.REQUEST_CODE);
	}
}
