package com.telvozo.data.loader;

/**
 * A row that can be looked up by its key.
 */
public interface IKeyed {

    /**
     * The value the row is looked up by.
     */
    Object getKey();
}
