package unnamed;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the lazy fragments: an RxFragment, so requests started with compose(bindToLifecycle())
 * are unsubscribed when the fragment's view or the fragment itself goes away.
 */
public abstract class BaseFragment extends RxFragment {
}
