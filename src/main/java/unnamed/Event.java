/*
 * Wraps a value meant to be handled once: the first getContentIfNotHandled returns the content and
 * marks it handled, and every later call returns null.
 */
package unnamed;

import android.os.Bundle;

public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;
    private boolean flag = false;
    private Bundle extras;

    public Event(T content, Bundle extras) {
        this.content = content;
        this.extras = extras;
    }
    public Event(T content) {
        this(content, null);
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }
}
