/*
 * Checks the text that HBoxCell rows show. Each row is built on the JavaFX thread through
 * TestSupport.onFx, and the text of every Label in it is joined depth first. One fixed ticket line
 * covers two removed ingredients of the product and one of a plat product. It also covers a
 * supplement taken three times and a plat product with its own supplement.
 */
package com.telvozo.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvozo.TestSupport;
import com.telvozo.format.Formats;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

class HBoxCellTest {

    /**
     * Unit price 20.30, quantity 1 and a 10% discount, which gives a promotion of 2.03.
     */
    private static final TicketLineInfo LINE = new TicketLineInfo("Menu", 1, 20.3,
            List.of(new ItemOrderInfo(-1, -1, 1, "Salade", null, null), new ItemOrderInfo(-1, -1, 2, "Tomate", null, null),
                    new ItemOrderInfo(2, 5, 8, "Sel", "Frites", "Accompagnement")),
            List.of(new OptionItemOrder(-1, -1, 6, "Cheddar", null, null, 3, false, 1.0),
                    new OptionItemOrder(2, 5, 9, "Curry", "Frites", "Accompagnement", 1, false, 0.3)),
            List.of(new ProductTicket(2, "Accompagnement", 5, "Frites", 1, 0.0, 0)), 10);

    @Test
    void aTicketLineShowsOneRowPerUnitOrOneRowWithTheCount() throws Exception {
        // Double spaces come from labels with empty text, joined like any other.
        String line = "Menu " + money(20.3) + " -Salade -Tomate ";
        String plat = " Frites   +Curry " + money(0.3) + "  -Sel";

        // With false, Cheddar gets one row per unit, three rows at 1.00; with true, one row "+3
        // Cheddar" at 3.00.
        assertEquals(line + ("Cheddar " + money(1) + " ").repeat(3) + plat, TestSupport.onFx(() -> texts(new HBoxCell(LINE, 0, false))));
        assertEquals(line + "+3 Cheddar " + money(3) + " " + plat, TestSupport.onFx(() -> texts(new HBoxCell(LINE, 0, true))));
    }

    @Test
    void aNextLineADiscountRowAndAPromotionRow() throws Exception {
        assertEquals("Suite", TestSupport.onFx(() -> texts(new HBoxCell(new TicketLineInfo("Suite"), 1, false))));
        // The two-string constructor makes a row from a label and an amount, with a minus sign
        // before the amount.
        assertEquals("Remise -2.00", TestSupport.onFx(() -> texts(new HBoxCell("Remise", "2.00"))));
        // HBoxCell(line, index) is the promotion row: 20.30 x 1 x 10 / 100 = 2.03.
        assertEquals(" promotion 10% -" + money(2.03), TestSupport.onFx(() -> texts(new HBoxCell(LINE, 0))));
    }

    private static String money(double amount) {
        // Uses the same formatter as the code, so the expected text follows the default locale.
        return Formats.CURRENCY.formatValue(amount);
    }

    /** The texts of the labels of a row, in order, joined by spaces. */
    private static String texts(Node node) {
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        return String.join(" ", texts);
    }

    private static void collect(Node node, List<String> texts) {
        if (node instanceof Label) {
            // Only Label texts are collected, and a Label's own children are not visited.
            texts.add(((Label) node).getText());
        } else if (node instanceof Parent) {
            ((Parent) node).getChildrenUnmodifiable().forEach(child -> collect(child, texts));
        }
    }
}
