/*
 * Tests DataLogicSales queries against the shared database from TestSupport, so every expected
 * name, id and price depends on the rows that database holds. Each test builds its own
 * DataLogicSales over a connection and compares query results as space-joined strings, so both
 * order and content are checked. One test passes a closed connection to show that a failed query
 * surfaces as BasicException. The last test reads a ProductTicket straight from a JDBC row through
 * its serializer and checks how its price prints.
 */
package com.telvozo.pos.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.TestSupport;
import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.JDBCDataRead;
import com.telvozo.format.Formats;
import com.telvozo.pos.ticket.CarteOrderInfo;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.SupplementInfo;
import com.telvozo.pos.ticket.SupplementItemInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DataLogicSalesTest {

    @Test
    void aProductsIngredientsAndSupplementGroupsComeApart() throws Exception {
        DataLogicSales dlSales = new DataLogicSales(TestSupport.database());

        assertEquals("Salade Tomate Oignon", names(dlSales.getIngredientsByProducts(1)));
        List<SupplementInfo> groups = dlSales.getSupplementsByProduct(1);
        assertEquals("Sauces Extras", groups.stream().map(SupplementInfo::getName).collect(Collectors.joining(" ")));
        SupplementInfo sauces = groups.get(0);
        assertTrue(sauces.getHas_options());
        assertFalse(sauces.getIs_ingredient());
        // The four settings are joined into one string so a single assertion covers them all; the
        // color is compared as stored text.
        assertEquals("1 2 255,160,0 3", sauces.getMin_options() + " " + sauces.getMax_options() + " "
                + sauces.getColor() + " " + sauces.getNumber_click());
        assertEquals("Cheddar Bacon", names(dlSales.getSuppelementsItem(3)));
        SupplementItemInfo bacon = dlSales.getSuppelementById(7);
        assertEquals(3, bacon.getId_supplement());
        assertEquals(1.5, bacon.getPrice());
        // An id with no matching row yields null rather than an exception.
        assertNull(dlSales.getSuppelementById(999));
    }

    @Test
    void aMenuGivesItsPlatsAndTheirProducts() throws Exception {
        DataLogicSales dlSales = new DataLogicSales(TestSupport.database());

        List<CarteOrderInfo> plats = dlSales.getCartesByItem(2);
        assertEquals("Boisson Accompagnement", plats.stream().map(CarteOrderInfo::getName).collect(Collectors.joining(" ")));
        // Index 1 is the second plat, Accompagnement, per the order asserted above.
        assertEquals(1, plats.get(1).getNumber_carte());
        List<ProductInfoExt> products = dlSales.getProductsByPlat(plats.get(1).getId());
        assertEquals("Frites Salade verte", products.stream().map(ProductInfoExt::getName).collect(Collectors.joining(" ")));
        assertEquals("frites.png", products.get(0).getPath());
        // A product with no image path comes back as null, not an empty string.
        assertNull(products.get(1).getPath());
        assertEquals(1.5, products.get(1).getPriceSell());
        // A menu with no plats gives an empty list, not null.
        assertTrue(dlSales.getCartesByItem(1).isEmpty());
    }

    @Test
    void aFailedQueryIsABasicException() throws Exception {
        // The unnamed in-memory database is closed before use, so any query on it fails.
        Connection closed = DriverManager.getConnection("jdbc:h2:mem:");
        closed.close();

        assertThrows(BasicException.class, () -> new DataLogicSales(closed).getCartesByItem(2));
    }

    @Test
    void aProductTicketIsReadThroughJdbcAndPrintsItsPrice() throws Exception {
        try (Statement statement = TestSupport.database().createStatement();
                ResultSet row = statement.executeQuery("SELECT 7, 2, 'Accompagnement', 5, 'Frites', 1, 2.5, 3")) {
            // Moves the cursor onto the only row; reading before this would fail.
            row.next();
            ProductTicket ticket = (ProductTicket) ProductTicket.getSerializerRead().readValues(new JDBCDataRead(row));

            assertEquals("7 2 Accompagnement 5 Frites 1 3", ticket.getId() + " " + ticket.getIdCarte() + " "
                    + ticket.getNameCarte() + " " + ticket.getIdProduct() + " " + ticket.getNameProduct() + " "
                    + ticket.getNumberProduct() + " " + ticket.getPrinterID());
            assertEquals(Formats.CURRENCY.formatValue(2.5), ticket.printPrice());
            ticket.setPriceProduct(0);
            // A zero price prints as an empty string instead of a formatted amount.
            assertEquals("", ticket.printPrice());
        }
    }

    private static String names(List<SupplementItemInfo> items) {
        return items.stream().map(SupplementItemInfo::getName).collect(Collectors.joining(" "));
    }
}
