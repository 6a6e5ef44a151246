package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * Handles "decline" on the privacy-policy dialog: the app cannot be used without agreeing, so the
 * user is asked once more and may leave the app (every open activity is finished) or go back to
 * the policy.
 */
public class AgreementManager {

    private static volatile AgreementManager instance;

    private AgreementManager() {
    }

    public static AgreementManager getInstance() {
        if (instance == null) {
            synchronized (AgreementManager.class) {
                if (instance == null) {
                    instance = new AgreementManager();
                }
            }
        }
        return instance;
    }

    public void showAgreement(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("您需要同意隐私政策才能使用本应用。")
                .setCancelable(false)
                .setPositiveButton("再看看", null)
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = findActivity(context);
                        AppManager.getInstance().exitApp();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
