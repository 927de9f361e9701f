/*
 * Adapts the current row of a JDBC ResultSet to DataRead. Each typed getter goes through one
 * generic get, which asks the driver to convert the column with getObject(index, type) and wraps
 * any SQLException in BasicException.
 */
package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * DataRead over the current row of a JDBC ResultSet; the caller moves the ResultSet with next().
 */
public class JDBCDataRead implements DataRead {

    /**
     * This object never moves the cursor, so one instance can read every row the caller steps to
     * with next().
     */
    private final ResultSet resultSet;

    public JDBCDataRead(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public Integer getInt(int columnIndex) throws BasicException {
        return get(columnIndex, Integer.class);
    }

    @Override
    public String getString(int columnIndex) throws BasicException {
        return get(columnIndex, String.class);
    }

    @Override
    public Double getDouble(int columnIndex) throws BasicException {
        return get(columnIndex, Double.class);
    }

    @Override
    public Boolean getBoolean(int columnIndex) throws BasicException {
        return get(columnIndex, Boolean.class);
    }

    private <T> T get(int columnIndex, Class<T> type) throws BasicException {
        try {
            // Unlike getInt or getDouble, getObject with a class gives null for SQL NULL instead
            // of 0, which keeps the DataRead contract.
            return resultSet.getObject(columnIndex, type);
        } catch (SQLException e) {
            throw new BasicException(e);
        }
    }
}
