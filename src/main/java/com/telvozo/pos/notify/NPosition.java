package com.telvozo.pos.notify;

/**
 * Corner of the screen where a notice is shown.
 */
public enum NPosition {

    /**
     * The only position; NotifyWindow places the window for it.
     */
    TOP_RIGHT
}
