/*
 * Separate static helpers for soft keyboard control, location formatting, click throttling,
 * network and proxy checks, a blocking lookup of an HTTP redirect target, centred bitmap overlay,
 * asset text reading and decimal truncation. The only state they keep is the two click timestamps
 * and redirectLocation.
 */
package com.lanrazo.ky;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

public class Utils {

	public static void showSoftInput2(EditText mEditText) {
		InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, 0);
	}

	public static void hideSoftInput(EditText mEditText, Activity mActivity) {
		InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs a focused view in the activity, because a null getCurrentFocus would throw here.
		imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static String formatLocation(Location location) {
		StringBuilder sb=new StringBuilder();
		sb.append(location.getLatitude());
		sb.append(",");
		sb.append(location.getLongitude());
		return sb.toString();
	}

	private static final int FAST_CLICK_INTERVAL_MS = 1500;
	private static long lastFastClickTime;

	/**
	 * The timestamp is updated on every call, accepted or not. This method and isClickAllowed keep
	 * separate timestamps and give opposite answers for the same timing.
	 */
	public static boolean isFastClick() {
		long currentTime = System.currentTimeMillis();
		boolean isFastClick = currentTime - lastFastClickTime < FAST_CLICK_INTERVAL_MS;
		lastFastClickTime = currentTime;
		return isFastClick;
	}

	private static final int CLICK_INTERVAL_MS = 1500;
	private static long lastClickTime;

	public static boolean isClickAllowed() {
		long currentTime = System.currentTimeMillis();
		// A rejected call still resets the timestamp, so taps spaced 1000 ms apart after the first
		// are all refused; there must be a full 1500 ms pause.
		boolean allow = currentTime - lastClickTime >= CLICK_INTERVAL_MS;
		lastClickTime = currentTime;
		return allow;
	}



	public static boolean isNetworkAvailable(Context ctx) {
		if (ctx != null) {
			ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null) {
				return networkInfo.isAvailable();
			}
		}
		return false;
	}

	private static String redirectLocation;

	// Resolves the redirect target in the background and waits for the value found by this call
	public static String resolveRedirectUrl(final String url) {

		AsyncTask<String, Void, String> httpRequester = new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {
				HttpURLConnection con = null;
				try {
					con = (HttpURLConnection) new URL(url).openConnection();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (con == null) {
					return null;
				}
				// Redirects are not followed, so this returns the Location header of the first
				// response, or null when there is none; reading the header is what sends the
				// request.
				con.setInstanceFollowRedirects(false);
				con.setConnectTimeout(5000);
				redirectLocation = con.getHeaderField("Location");
				con.disconnect();
				return redirectLocation;
			}
		};
		String location = null;
		try {
			// get blocks the calling thread until the background request finishes; an interrupt
			// restores the flag and the method returns null.
			location = httpRequester.execute().get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return location;

	}

	public static Bitmap overlayCentered(Bitmap bg, Bitmap fr) {

		// The overlay is shrunk only when it is larger than the background in some dimension. For
		// example, 2000x500 on a 1000x500 background scales by 0.5 to 1000x250 and is placed at
		// (0, 125).
		if (fr.getWidth() > bg.getWidth() || fr.getHeight() > bg.getHeight()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			float frBGRatio = computeScaleRatio(fr, bg);
			Matrix mTRX = new Matrix();
			mTRX.postScale(frBGRatio, frBGRatio);

			fr = Bitmap.createBitmap(fr, 0, 0, fr.getWidth(), fr.getHeight(), mTRX, true);
		}

		Bitmap dest = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(bg, new Matrix(), null);
		int left = (bg.getWidth() - fr.getWidth()) / 2;
		int top = (bg.getHeight() - fr.getHeight()) / 2;
		canvas.translate(left, top);
		canvas.drawBitmap(fr, new Matrix(), null);
		return dest;
	}

	public static float computeScaleRatio(Bitmap source, Bitmap target) {

		final float sourceWidth = source.getWidth();
		final float targetWidth = target.getWidth();
		final float sourceHeight = source.getHeight();
		final float targetHeight = target.getHeight();

		final float frBGWidthRatio = targetWidth / sourceWidth;
		final float frBGHeightRatio = targetHeight / sourceHeight;

		// Takes the smaller of the two ratios, so the scaled source fits the target in both
		// dimensions.
		return frBGWidthRatio > frBGHeightRatio ? frBGHeightRatio : frBGWidthRatio;
	}

	public static boolean isProxyEnabled(Context context) {
		boolean useProxy=false;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			useProxy=true;
		}
		String httpHost="";
		int httpPort=-1;
		// On API 14 and up, the proxy comes from system properties, and a missing port is treated
		// as -1; a non-numeric port makes parseInt throw.
		if(useProxy){
			httpHost=System.getProperty("http.proxyHost");
			String portProperty=System.getProperty("http.proxyPort");
			if(portProperty==null){
				portProperty="-1";
			}
			httpPort=Integer.parseInt(portProperty);
		}else{
			httpHost = android.net.Proxy.getHost(context);
			httpPort = android.net.Proxy.getPort(context);
		}

		return !TextUtils.isEmpty(httpHost) && httpPort != -1;
	}

	public static String readAssetText(Context context,String fileName) {
		try {
//			打开文件
			InputStream in=context.getAssets().open(fileName+".txt");
//			获取文件的字节数
			int lenght = in.available();
//			创建byte数组
			byte[]  buffer = new byte[lenght];
//			将文件中的数据读到byte数组中
			in.read(buffer);
			in.close();
			// Reads available() bytes in a single read and decodes them as UTF-8; on IOException a
			// fixed message string is returned in place of the content.
			return new String(buffer,"utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "读取错误，请检查文件名";
		}
	}

	public static double truncateToSixDecimals(double num) {
		// Casting to long drops digits toward zero, so 1.23456789 becomes 1.234567 and -1.23456789
		// becomes -1.234567.
		return (double)((long)(num*1e6))/1e6;
	}

}
