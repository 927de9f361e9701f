/*
 * Drives the options popup end to end. open loads the FXML view, calls init with lists owned by
 * the test and shows the stage, all on the JavaFX thread. The helpers find cells on the current
 * page by text, click them or long-press them with synthetic mouse events, and read the
 * controller's result array. Tests check what the popup shows, the shared lists it fills in place,
 * and the unit price in result[3]. The stage is closed after each test, and tests that open twice
 * close it in between.
 */
package com.telvozo.controllers;

import static com.telvozo.TestSupport.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.TestSupport;
import com.telvozo.example.PopupExample;
import com.telvozo.format.Formats;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductTicket;

import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The popup as the till opens it: the FXML view, its controller and DataLogicSales over the test
 * database. Burger (1): 10.00, ingredients Salade, Tomate, Oignon, Sauces (min 1, max 2, 3 clicks)
 * Ketchup and Mayonnaise at 0.50, Extras (2 clicks) Cheddar 1.00 and Bacon 1.50. Menu (2): 15.00,
 * plats Boisson (Coca, Eau) and Accompagnement (Frites with Sel and Curry 0.30, Salade verte 1.50).
 */
class PopUpOptionControllerNewTest {

    private popUpOptionControllerNew popup;
    private Stage stage;
    /**
     * These lists are passed to init and changed by the popup in place; JUnit makes a new instance
     * per test, but both opens of one test share them.
     */
    private final List<OptionItemOrder> supplements = new ArrayList<>();
    private final List<ItemOrderInfo> ingredients = new ArrayList<>();
    private final List<ProductTicket> products = new ArrayList<>();

    /**
     * Closes the last stage opened; closing a stage already hidden by Terminer or close does
     * nothing.
     */
    @AfterEach
    void closeStage() throws Exception {
        onFx(() -> {
            stage.close();
            return null;
        });
    }

    @Test
    void initLaysOutTheCellsInPagesOfAtMost8x8() throws Exception {
        open(1, 1, 10, 0, null);
        // All 16 cells of the burger fit on one page, so next stays disabled.
        assertEquals(16, page().getChildren().size());
        assertTrue(popup.next_btn.isDisabled());
        assertEquals("-fx-background-color: #ffa000;", cell("Sauces").getStyle());
        // The close button shows quantity x unit price.
        assertEquals("Ajouter \n   " + money(10), popup.button_close.getText());
        closeStage();

        // Product 11 has 72 cells, so the first page is full at 8 x 8 = 64 and next is enabled.
        open(11, 1, 5, 0, null);
        assertEquals(64, page().getChildren().size());
        assertFalse(popup.next_btn.isDisabled());
    }

    @Test
    void initShowsEarlierChoicesAsSelected() throws Exception {
        ingredients.add(new ItemOrderInfo(-1, -1, 1, "Salade", null, null));
        supplements.add(new OptionItemOrder(-1, -1, 4, "Ketchup", null, null, 2, false, 0.5));
        products.add(new ProductTicket(2, "Accompagnement", 5, "Frites", 1, 0, 0));
        // The price 11 is already the unit price with supplements: 10 plus 2 x 0.50 for Ketchup.
        open(1, 1, 11, 10, "Bien cuit");

        assertTrue(cell("Sans Salade").getStyleClass().contains("option_cell_selectionned"));
        // Two Ketchup units at 0.50 show 1.00.
        assertEquals("2 Ketchup\n" + money(1), cell("Ketchup").getText());
        assertTrue(popup.discount10.getStyleClass().contains("btn_discount_selected"));
        assertEquals("Bien cuit", popup.note.getText());
        closeStage();

        // The lists still hold the first open's choices, so the Frites already in products shows
        // as chosen on the menu.
        open(2, 1, 15, 0, null);
        assertTrue(cell("Frites").getStyleClass().contains("option_cell_selectionned"));
    }

    @Test
    void nothingToChooseOpensTheCommentView() throws Exception {
        // Product 3 has no ingredient, supplement or plat, so init shows the comment view.
        open(3, 1, 2, 0, null);
        assertSame(popup.grid_comment, popup.grid_main.getChildren().get(0));
    }

    @Test
    void anIngredientIsRemovedThenGivenBack() throws Exception {
        open(1, 1, 10, 0, null);
        click("Salade");
        assertEquals("Sans Salade", cell("Salade").getText());
        // The removed ingredient is stored by its item id, 1 for Salade.
        assertEquals(1, ingredients.get(0).getSupplement());
        assertEquals("SansSalade ", popup.label_option.getText());
        click("Salade");
        assertEquals("Salade", cell("Salade").getText());
        assertTrue(ingredients.isEmpty());
        closeStage();

        open(2, 1, 15, 0, null);
        // Sel belongs to Frites (product 5) in Accompagnement (plat 2), so the entry keeps these
        // ids instead of -1.
        click("Sel");
        assertEquals("2 5 8", ingredients.get(0).getIdCarte() + " " + ingredients.get(0).getIdProduct() + " "
                + ingredients.get(0).getSupplement());
    }

    @Test
    void supplementClicksCountUpToNumberClickThenDrop() throws Exception {
        open(1, 1, 10, 0, null);
        // Sauces allows 3 clicks per item: two clicks give 2 x 0.50, so 10 + 1 = 11; a third gives
        // 3 units and a fourth drops the item and its price.
        click("Ketchup");
        click("Ketchup");
        assertEquals("2 Ketchup\n" + money(1), cell("Ketchup").getText());
        assertEquals(11, unitPrice(), 1e-9);
        click("Ketchup");
        assertEquals(3, supplements.get(0).getNumberOption());
        click("Ketchup");
        assertTrue(supplements.isEmpty());
        assertEquals(10, unitPrice(), 1e-9);
        assertEquals("Ajouter \n   " + money(10), popup.button_close.getText());
    }

    @Test
    void aLongPressSetsOneFreeUnit() throws Exception {
        open(1, 1, 10, 0, null);
        // Held for more than a second, a press gives one free unit: count 1, price 0, and the
        // total stays at 10.
        longPress("Cheddar");
        assertEquals(" 1 Cheddar\n" + money(1), cell("Cheddar").getText());
        assertEquals(1, supplements.get(0).getNumberOption());
        assertEquals(0, supplements.get(0).getPrice());
        assertEquals(10, unitPrice(), 1e-9);
    }

    @Test
    void aPlatProductIsChosenOrDroppedAndOnlyAChosenOneTakesSupplements() throws Exception {
        open(2, 1, 15, 0, null);
        // Frites is not chosen yet, so a click on its supplement adds nothing.
        click("Curry");
        assertTrue(supplements.isEmpty());
        click("Frites");
        click("Salade verte");
        // Salade verte costs 1.50 extra, so 15 + 1.50 = 16.50; a second click drops it back to 15.
        assertEquals(16.5, unitPrice(), 1e-9);
        click("Salade verte");
        assertEquals(15, unitPrice(), 1e-9);
        assertEquals(1, products.size());
        click("Curry");
        // Curry at 0.30 on the chosen Frites gives 15.30 and is stored with product id 5.
        assertEquals(15.3, unitPrice(), 1e-9);
        assertEquals(5, supplements.get(0).getIdProduct());
    }

    @Test
    void theQuantityGoesUpAndDownButNotBelowOne() throws Exception {
        open(1, 1, 10, 0, null);
        onFx(() -> {
            popup.increaseQuantity();
            return null;
        });
        assertEquals("2", popup.quantity_label.getText());
        assertTrue(popup.button_close.getText().endsWith(money(20)));
        onFx(() -> {
            popup.decreaseQuantity();
            // Two decreases from 2 stop at 1.
            popup.decreaseQuantity();
            return null;
        });
        assertEquals(1.0, popup.getResult()[2]);
        assertTrue(popup.button_close.getText().endsWith(money(10)));
    }

    @Test
    void oneDiscountAtATimeAndASecondPressClearsIt() throws Exception {
        open(1, 1, 10, 0, null);
        fire(popup.discount10);
        assertEquals(10.0, popup.getResult()[5]);
        // Only one discount holds at a time, so 50 replaces 10.
        fire(popup.discount50);
        assertEquals(50.0, popup.getResult()[5]);
        assertTrue(popup.discount10.getStyleClass().contains("btn_order"));
        assertFalse(popup.discount10.getStyleClass().contains("btn_discount_selected"));
        fire(popup.discount50);
        assertEquals(0.0, popup.getResult()[5]);
        // offert stands for a 100% discount.
        fire(popup.offert);
        assertEquals(100.0, popup.getResult()[5]);
    }

    @Test
    void viewsAndPages() throws Exception {
        open(11, 1, 5, 0, null);
        onFx(() -> {
            popup.loadPromo();
            // next while the discount view is shown leaves that view in place.
            popup.next();
            return null;
        });
        assertSame(popup.grid_discount, popup.grid_main.getChildren().get(0));
        onFx(() -> {
            popup.loadPromo();
            popup.loadComment();
            return null;
        });
        assertSame(popup.grid_comment, popup.grid_main.getChildren().get(0));
        onFx(() -> {
            popup.loadOptions();
            popup.next();
            return null;
        });
        // The second page holds the rest of the cells as 9 children and is the last, so next is
        // disabled.
        assertEquals(9, page().getChildren().size());
        assertTrue(popup.next_btn.isDisabled());
        onFx(() -> {
            popup.previous();
            return null;
        });
        assertEquals(64, page().getChildren().size());
        // Back on the first page, previous is disabled.
        assertTrue(popup.btn_previous.isDisabled());
    }

    @Test
    void terminerChecksEachGroupsMinimumAndMaximum() throws Exception {
        open(1, 1, 10, 0, null);
        // No sauce is chosen yet and Sauces needs at least 1, so Terminer keeps the stage open.
        terminer();
        assertTrue(stage.isShowing());
        click("Ketchup");
        click("Ketchup");
        // Three Ketchup units are above Sauces' maximum of 2, so the stage stays open again.
        click("Ketchup");
        terminer();
        assertTrue(stage.isShowing());
        // The fourth click drops Ketchup and the fifth takes it again with one unit, which is
        // within 1 to 2.
        click("Ketchup");
        click("Ketchup");
        terminer();
        assertFalse(stage.isShowing());
        Object[] result = popup.getResult();
        assertEquals(true, result[7]);
        // result[1] is the test's own list, filled in place.
        assertSame(supplements, result[1]);
        // 10 plus one Ketchup at 0.50 gives 10.50.
        assertEquals(10.5, (Double) result[3], 1e-9);
        assertEquals("-Ketchup+" + money(0.5) + " ", popup.label_option.getText());
    }

    @Test
    void terminerChecksEachPlatsMaximumAndDropsSupplementsOfDroppedProducts() throws Exception {
        open(2, 1, 15, 0, null);
        click("Frites");
        click("Salade verte");
        // Two products in Accompagnement are above its maximum, so the stage stays open.
        terminer();
        assertTrue(stage.isShowing());
        click("Curry");
        // Curry is added on Frites and then Frites is dropped; Terminer removes Curry with it,
        // leaving 15 + 1.50 for Salade verte = 16.50.
        click("Frites");
        terminer();
        assertFalse(stage.isShowing());
        assertTrue(supplements.isEmpty());
        assertEquals(16.5, unitPrice(), 1e-9);
    }

    @Test
    void closeCancels() throws Exception {
        open(1, 1, 10, 0, null);
        onFx(() -> {
            // Closing cancels and sets result[7] to false.
            popup.close();
            return null;
        });
        assertFalse(stage.isShowing());
        assertEquals(false, popup.getResult()[7]);
    }

    @Test
    void aLastPageExactlyFilledStillOpens() throws Exception {
        // Product 10 gives 4 cells, which exactly fill its only page; the page still opens.
        open(10, 1, 8, 0, null);
        assertEquals(4, page().getChildren().size());
    }

    @Test
    void theTotalFollowsEveryClickAndLongPress() throws Exception {
        open(1, 1, 10, 0, null);
        click("Cheddar");
        click("Cheddar");
        // Extras allows 2 clicks: one click gives 11, two give 12, and the third drops Cheddar
        // back to 10.
        click("Cheddar");
        assertEquals(10, unitPrice(), 1e-9);
        click("Cheddar");
        longPress("Cheddar");
        longPress("Cheddar");
        assertEquals(10, unitPrice(), 1e-9);
        assertEquals("-Cheddar ", popup.label_option.getText());
        // After the long presses the total is 10; this click brings it to 12, and Cheddar at 1.00
        // is listed twice.
        click("Cheddar");
        assertEquals(12, unitPrice(), 1e-9);
        assertEquals(("-Cheddar+" + money(1) + " ").repeat(2), popup.label_option.getText());
        closeStage();

        open(2, 1, 15, 0, null);
        click("Frites");
        click("Curry");
        click("Curry");
        click("Curry");
        // The third Curry click drops it, back to 15; after a long press and a click, dropping
        // Frites makes Terminer remove its supplements, so the total is 15.
        assertEquals(15, unitPrice(), 1e-9);
        longPress("Curry");
        click("Curry");
        click("Frites");
        terminer();
        assertEquals(15, unitPrice(), 1e-9);
    }

    @Test
    void aFractionalQuantityIsShownAsIs() throws Exception {
        // A quantity of 1.5 at 10 shows a total of 15.
        open(1, 1.5, 10, 0, null);
        assertEquals(Formats.DOUBLE.formatValue(1.5), popup.quantity_label.getText());
        assertTrue(popup.button_close.getText().endsWith(money(15)));
    }

    /**
     * init gets a width of 0, the test's lists, the discount and the note; the stage is kept for
     * closeStage.
     */
    private void open(int product, double quantity, double price, double discount, String note) throws Exception {
        DataLogicSales dlSales = new DataLogicSales(TestSupport.database());
        // The stage and the view's nodes are built on the JavaFX thread, and the controller is
        // handed back to the test thread.
        popup = onFx(() -> {
            FXMLLoader loader = new FXMLLoader(PopupExample.class.getResource(PopupExample.VIEW));
            Parent root = loader.load();
            stage = new Stage();
            stage.setScene(new Scene(root));
            popUpOptionControllerNew controller = loader.getController();
            controller.init(quantity, product, price, "Produit", stage,
                    bean -> "com.telvozo.pos.forms.DataLogicSales".equals(bean) ? dlSales : null, 0, supplements,
                    ingredients, products, discount, note);
            stage.show();
            return controller;
        });
    }

    private GridPane page() {
        return (GridPane) popup.grid_main.getChildren().get(0);
    }

    private Labeled cell(String text) {
        // Matching is by substring and the first match wins, so "Salade" finds "Sans Salade" once
        // it is removed; no match throws NoSuchElementException.
        return page().getChildren().stream().map(node -> (Labeled) node).filter(cell -> cell.getText().contains(text))
                .findFirst().orElseThrow();
    }

    private double unitPrice() {
        return (Double) popup.getResult()[3];
    }

    private static String money(double amount) {
        return Formats.CURRENCY.formatValue(amount);
    }

    /** A short click: the button's action, or a press and release for a supplement. */
    private void click(String text) throws Exception {
        onFx(() -> {
            Button button = (Button) cell(text);
            // Cells with an action are fired; supplement cells react to press and release, which
            // tell a click from a long press.
            if (button.getOnAction() != null) {
                button.fire();
            } else {
                mouse(button, MouseEvent.MOUSE_PRESSED);
                mouse(button, MouseEvent.MOUSE_RELEASED);
            }
            return null;
        });
    }

    private void longPress(String text) throws Exception {
        Node button = cell(text);
        onFx(() -> mouse(button, MouseEvent.MOUSE_PRESSED));
        // The wait of 1.1 seconds happens off the JavaFX thread, so that thread stays free between
        // press and release.
        Thread.sleep(1100);
        onFx(() -> mouse(button, MouseEvent.MOUSE_RELEASED));
    }

    private static Object mouse(Node node, javafx.event.EventType<MouseEvent> type) {
        // The primary button is marked down only on the press event.
        node.fireEvent(new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false, false, false,
                type == MouseEvent.MOUSE_PRESSED, false, false, false, false, false, null));
        // Returns null so the method can serve as a Callable for onFx.
        return null;
    }

    private void fire(Button button) throws Exception {
        onFx(() -> {
            button.fire();
            return null;
        });
    }

    private void terminer() throws Exception {
        onFx(() -> {
            popup.Terminer();
            return null;
        });
    }
}
