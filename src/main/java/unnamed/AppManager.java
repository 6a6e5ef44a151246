package unnamed;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: the base activity adds itself on create and removes itself on
 * destroy, and exitApp finishes every activity still open.
 */
public class AppManager {

    private static volatile AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes all activities, newest first, and empties the stack. */
    public void exitApp() {
        // Copied first: finish() may lead to removeActivity while we walk the stack.
        Stack<Activity> open = new Stack<>();
        open.addAll(activityStack);
        activityStack.clear();
        while (!open.isEmpty()) {
            Activity activity = open.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
