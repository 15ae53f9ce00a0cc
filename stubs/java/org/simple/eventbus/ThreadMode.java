// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode): the thread a subscriber runs on.
package org.simple.eventbus;

/**
 * POST: the subscriber runs on the main thread, at once when posted there.
 */
public enum ThreadMode {
    POST
}
