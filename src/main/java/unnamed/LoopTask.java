package unnamed;

import rx.Subscription;

/**
 * Handle of a periodic task (RxJavaUtil.loop): stop() ends it.
 */
public class LoopTask {

    private final Subscription subscription;

    public LoopTask(Subscription subscription) {
        this.subscription = subscription;
    }

    public void stop() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
