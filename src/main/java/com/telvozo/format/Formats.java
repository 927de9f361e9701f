/*
 * Shared number formatters built once in the default locale; formatValue hands any non-null value
 * to its NumberFormat and turns null into "".
 */
package com.telvozo.format;

import java.text.NumberFormat;

/**
 * Display formats in the default locale; a null value gives "".
 */
public class Formats {

    public static final Formats CURRENCY = new Formats(NumberFormat.getCurrencyInstance());
    public static final Formats INT = new Formats(NumberFormat.getIntegerInstance());
    public static final Formats DOUBLE = new Formats(NumberFormat.getNumberInstance());

    private final NumberFormat format;

    private Formats(NumberFormat format) {
        this.format = format;
    }

    public String formatValue(Object value) {
        if (value == null) {
            return "";
        }
        // NumberFormat.format(Object) accepts only Number values; any other object throws
        // IllegalArgumentException.
        return format.format(value);
    }
}
