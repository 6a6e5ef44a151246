package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** RxJava's I/O scheduler under the name its users call. */
public final class IoSchedulers {
    public static Scheduler io() { return Schedulers.io(); }
}
