// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode): the thread a subscriber runs on.
package org.simple.eventbus;

/**
 * POST: the subscriber runs at once on the posting thread (the app posts on the main thread).
 */
public enum ThreadMode {
    /**
     * AndroidEventBus also offers MAIN and ASYNC.
     */
    POST
}
