package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the names its users call. */
public final class MainThreadScheduler {
    public static Scheduler mainThread() { return AndroidSchedulers.mainThread(); }
    public static Scheduler get() { return AndroidSchedulers.mainThread(); }
}
