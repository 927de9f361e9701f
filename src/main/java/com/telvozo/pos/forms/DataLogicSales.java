/*
 * Runs the popup's lookups on one shared JDBC connection. Each public method builds a statement
 * with a single int parameter and hands it to list, along with the SerializerRead of its row type.
 * list runs the statement and turns every row into an object. Ingredient groups and other
 * supplement groups are told apart by supplements.is_ingredient, and menu products reach their
 * choices through cartes and carte_products. SQL errors surface as BasicException.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.JDBCDataRead;
import com.telvozo.data.loader.SerializerRead;
import com.telvozo.pos.ticket.CarteOrderInfo;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.SupplementInfo;
import com.telvozo.pos.ticket.SupplementItemInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The queries of the options popup over the tables of schema.sql.
 */
public class DataLogicSales {

    /**
     * This select list is in the column order that SupplementItemInfo's reader expects; queries
     * append their joins and WHERE to it, which is why it ends in a space.
     */
    private static final String ITEM_COLUMNS = "SELECT i.id, i.id_supplement, i.name, i.price FROM supplement_items i ";

    /**
     * Owned by the caller and never closed here; each query opens and closes only its own
     * statement and result set.
     */
    private final Connection connection;

    public DataLogicSales(Connection connection) {
        this.connection = connection;
    }

    /**
     * @return the items of the product's ingredient groups, the ingredients that can be removed
     */
    public List<SupplementItemInfo> getIngredientsByProducts(int product) throws BasicException {
        // Two joins keep only the items whose group is linked to the product and flagged as
        // ingredient; ordering by id gives a fixed order.
        return list(ITEM_COLUMNS + "JOIN product_supplements ps ON ps.id_supplement = i.id_supplement "
                + "JOIN supplements s ON s.id = i.id_supplement WHERE ps.id_product = ? AND s.is_ingredient = TRUE "
                + "ORDER BY i.id", SupplementItemInfo.getSerializerRead(), product);
    }

    /**
     * @return the product's supplement groups, its ingredient groups left out
     */
    public List<SupplementInfo> getSupplementsByProduct(int product) throws BasicException {
        return list("SELECT s.id, s.name, s.has_options, s.min_options, s.max_options, s.is_ingredient, s.is_bold, "
                + "s.color, s.number_click FROM supplements s JOIN product_supplements ps ON ps.id_supplement = s.id "
                + "WHERE ps.id_product = ? AND s.is_ingredient = FALSE ORDER BY s.id",
                SupplementInfo.getSerializerRead(), product);
    }

    /**
     * Returns all items of one group, whatever its kind.
     */
    public List<SupplementItemInfo> getSuppelementsItem(int supplement) throws BasicException {
        return list(ITEM_COLUMNS + "WHERE i.id_supplement = ? ORDER BY i.id", SupplementItemInfo.getSerializerRead(),
                supplement);
    }

    /**
     * @return the item, or null when there is none
     */
    public SupplementItemInfo getSuppelementById(int item) throws BasicException {
        // Reuses list and keeps the first row; an unknown id gives an empty list and so null.
        List<SupplementItemInfo> items = list(ITEM_COLUMNS + "WHERE i.id = ?", SupplementItemInfo.getSerializerRead(),
                item);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * @return the plats of a menu product
     */
    public List<CarteOrderInfo> getCartesByItem(int product) throws BasicException {
        return list("SELECT id, name, number_carte FROM cartes WHERE id_product = ? ORDER BY id",
                CarteOrderInfo.getSerializerRead(), product);
    }

    public List<ProductInfoExt> getProductsByPlat(int carte) throws BasicException {
        return list("SELECT p.id, p.name, p.price_sell, p.path, p.printer_id FROM products p "
                + "JOIN carte_products cp ON cp.id_product = p.id WHERE cp.id_carte = ? ORDER BY p.id",
                ProductInfoExt.getSerializerRead(), carte);
    }

    /**
     * The cast to T is unchecked, so a serializer that builds another type fails only where the
     * caller reads the list.
     */
    @SuppressWarnings("unchecked")
    private <T> List<T> list(String sql, SerializerRead serializer, int id) throws BasicException {
        // try-with-resources closes the result set before the statement, also when readValues
        // throws.
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            // Each of the six queries has exactly one placeholder, filled here.
            statement.setInt(1, id);
            try (ResultSet resultSet = statement.executeQuery()) {
                // One reader serves all rows, since it reads whichever row next() last moved to.
                JDBCDataRead dataRead = new JDBCDataRead(resultSet);
                List<T> rows = new ArrayList<>();
                // A query with no rows gives an empty list rather than null.
                while (resultSet.next()) {
                    rows.add((T) serializer.readValues(dataRead));
                }
                return rows;
            }
        } catch (SQLException e) {
            throw new BasicException(e);
        }
    }
}
