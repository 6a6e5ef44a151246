package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** RxJava's I/O scheduler under the names its users call (background work is network I/O here). */
public final class BackgroundSchedulers {
    public static Scheduler io() { return Schedulers.io(); }
    public static Scheduler background() { return Schedulers.io(); }
}
