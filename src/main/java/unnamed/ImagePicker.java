package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.elbemex.ky.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class ImagePicker {

	/**
	 * Both overloads pass this fixed code to the final call, not the requestCode argument.
	 */
	public static final int REQUEST_CODE = 23;

	public static void openGallery(Activity activity,int requestCode,boolean type) {
		// The authority given to CaptureStrategy must match a FileProvider declared for the app,
		// or captured photos cannot be shared.
		Matisse.from(activity)
				.choose(MimeType.b(), false)
				.b(true)
				.c(true)
				.captureStrategy(new CaptureStrategy(true, "com.all.pt.ky.fileprovider"))
				.b(requestCode)
				.addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
				.f(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
				.d(1)
				.thumbnailScale(0.85f)
				.imageEngine(new GlideEngine())
				.a(true)
              .d(true)
				.c(10)
				.e(true)
				.g(ImagePicker.REQUEST_CODE);
	}

	/**
	 * Differs from the Activity version by its theme, capture authority, and using type for the c
	 * option.
	 */
	public static void openGallery(Fragment fragment, int requestCode, boolean type) {
		Matisse.from(fragment)
				.choose(MimeType.b())
				.a(R.style.image_picker)
				.b(true)
				.c(type)
				.captureStrategy(new CaptureStrategy(true, "com.shcy.yyzzj.fileProvider"))
				.b(requestCode)
				.addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
				.f(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
				.d(1)
				.thumbnailScale(0.85f)
				.imageEngine(new GlideEngine())
				.d(true)
				.c(10)
				.g(ImagePicker.REQUEST_CODE);
	}
}
