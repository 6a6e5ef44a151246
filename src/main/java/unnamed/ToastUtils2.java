package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elbemex.ky.BaseApplicaton;

/**
 * Short toasts through the app's single toast (BaseApplicaton.ToastHelper). Safe to call from any
 * thread: off the main thread the toast is posted to it.
 */
public class ToastUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BaseApplicaton.ToastHelper.instance.showText(message, Toast.LENGTH_SHORT);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    BaseApplicaton.ToastHelper.instance.showText(message, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    public static void showToast(String message) {
        show(message);
    }
}
