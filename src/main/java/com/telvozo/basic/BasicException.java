package com.telvozo.basic;

/**
 * Checked exception of the data layer; a failed query wraps its SQLException in it.
 */
public class BasicException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The detail message is the cause's toString, or null when the cause is null.
     */
    public BasicException(Throwable cause) {
        super(cause);
    }
}
