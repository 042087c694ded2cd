// Stand-in for AndroidEventBus (org.simple.eventbus): where a subscriber is called.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main looper (directly when posted from the main thread). */
    MAIN,
    /** On the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}
