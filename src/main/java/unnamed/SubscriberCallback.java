package unnamed;

import rx.Subscriber;

/** rx.Subscriber under the name its users call. */
public abstract class SubscriberCallback<T> extends Subscriber<T> {
}
