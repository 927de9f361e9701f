package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;

/**
 * Turns the current row into one object.
 */
public interface SerializerRead {

    /**
     * Reads only the current row. The caller moves the cursor with next() before each call.
     */
    Object readValues(DataRead dr) throws BasicException;
}
