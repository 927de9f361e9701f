package com.telvozo.pos.util;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Values of the machine the till runs on.
 */
public class AppVarUtils {

    private AppVarUtils() {
    }

    public static Dimension getScreenDimension() {
        // The full screen size in pixels, including any task bar.
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
}
