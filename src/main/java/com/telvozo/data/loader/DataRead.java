package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;

/**
 * One row being read. Columns are 1-based, and an SQL NULL gives null.
 */
public interface DataRead {

    /**
     * The getters return boxed types so that an SQL NULL comes back as null instead of 0 or false.
     */
    Integer getInt(int columnIndex) throws BasicException;

    String getString(int columnIndex) throws BasicException;

    Double getDouble(int columnIndex) throws BasicException;

    Boolean getBoolean(int columnIndex) throws BasicException;
}
