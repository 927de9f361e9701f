package com.telvozo.pos.notify;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A notice in a small undecorated window at a corner of the screen, coloured for its type; it
 * closes by itself after the given milliseconds.
 */
public class NotifyWindow {

    private static final int MARGIN = 20;

    public NotifyWindow(JFrame owner, NotifyType type, String text, int millis, NPosition position) {
        // Swing parts are built on the event thread, so the constructor returns before the window
        // is shown.
        SwingUtilities.invokeLater(() -> {
            // owner must not be null, because it is read again when the timer fires.
            JWindow window = new JWindow(owner);
            JLabel label = new JLabel(text);
            label.setOpaque(true);
            label.setBackground(type.getBackground());
            label.setForeground(Color.WHITE);
            label.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
            window.getContentPane().add(label);
            // pack has to come before the location is set, so that getWidth is the label's real
            // width.
            window.pack();
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            if (position == NPosition.TOP_RIGHT) {
                // For example, on a 1920-pixel-wide screen a 200-pixel-wide window sits at x 1700,
                // y 20.
                window.setLocation(screen.width - window.getWidth() - MARGIN, MARGIN);
            }
            window.setAlwaysOnTop(true);
            window.setVisible(true);
            // The Swing Timer runs this action on the event thread once millis has passed.
            Timer timer = new Timer(millis, event -> {
                window.dispose();
                // Showing the window made its owner displayable; an owner never shown goes too, so
                // that AWT can shut down.
                if (!owner.isVisible()) {
                    owner.dispose();
                }
            });
            // One shot: the window is disposed only once.
            timer.setRepeats(false);
            timer.start();
        });
    }
}
