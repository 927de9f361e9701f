package com.telvozo.pos.notify;

import java.awt.Color;

/**
 * Kind of a notice, and the background it is shown on.
 */
public enum NotifyType {

    /**
     * A red background; NotifyWindow draws white text on it.
     */
    ERROR_NOTIFICATION(new Color(200, 40, 40));

    private final Color background;

    NotifyType(Color background) {
        this.background = background;
    }

    public Color getBackground() {
        return background;
    }
}
