package com.telvozo.pos.util;

import java.awt.Image;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Thumbnails of width x height, with a default image read from the class path.
 */
public class ThumbNailBuilder {

    private final int width;
    private final int height;
    private final Image defaultImage;

    public ThumbNailBuilder(int width, int height, String defaultImage) {
        this.width = width;
        this.height = height;
        try {
            // The path is relative to the class path root, with no leading slash. A missing
            // resource makes getResource return null, and ImageIO.read then throws
            // IllegalArgumentException.
            this.defaultImage = ImageIO.read(getClass().getClassLoader().getResource(defaultImage));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
