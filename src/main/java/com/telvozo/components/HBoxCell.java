/*
 * Builds one JavaFX row for a ticket list, in one of three forms picked by the constructor. The
 * first form lays out a ticket line in a GridPane: a product header, then loose ingredients and
 * supplements, then each basket product followed by its own supplements and ingredients. The
 * second form is a plain text and price row, and the third shows a line's discount. Every form
 * carries a delete button that callers reach through getButton, and they use getLine and getIndex
 * to find which ticket line the row stands for.
 */
package com.telvozo.components;

import com.telvozo.format.Formats;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.awt.Dimension;
import java.awt.Toolkit;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class HBoxCell extends HBox {

    /**
     * Set only by the two TicketLineInfo constructors; the String constructor leaves it null and
     * indexLine at 0.
     */
    TicketLineInfo line;
    int indexLine;
    Label label = new Label();
    Label labelPrice = new Label();

    Button button = new Button();
    /**
     * Base width for every preferred width in the first constructor; the other two constructors
     * leave it at 0 and use fixed or growing widths instead.
     */
    private double maxWidth;
    private HBox hboxProduit = new HBox();
    private GridPane pane = new GridPane();
    boolean discount, discountOrder;

    public HBoxCell(TicketLineInfo line, int indexLine, boolean displayQuantity) {

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Takes 30% of the screen width less 30 pixels: on a 1920-wide screen that is 546, so the
        // header gets 327.6 for the name, 163.8 for the price and 54.6 for the button.
        maxWidth = ((dim.getWidth() * 0.3) - 30);
        hboxProduit = new HBox();
        pane = new GridPane();
        this.line = line;
        this.indexLine = indexLine;
        pane.setVgap(2);
        pane.setHgap(2);

        // A line flagged as next shows only its getNextRetourn text, which grows to push the
        // delete button to the right edge; no product, supplement or ingredient rows are built.
        if (this.line.isNext()) {
            this.label.setText(this.line.getNextRetourn());
            label.setMaxWidth(Double.MAX_VALUE);
            HBox.setHgrow(label, Priority.ALWAYS);
            button.setText("X");
            button.getStyleClass().add("btn_delete_list");

            getChildren().addAll(label, button);
        } else {
            //PLACE PRODUITS
            label.setText(line.printPanier());
            labelPrice.setText(line.printValueProduct());

            label.setPrefWidth(maxWidth * 0.6);
            labelPrice.setPrefWidth(maxWidth * 0.3);

            button.setText("X");

            button.setPrefWidth(maxWidth * 0.1);
            button.getStyleClass().add("btn_delete_list");
            hboxProduit.getChildren().addAll(label, labelPrice, button);
            hboxProduit.setMaxWidth(Double.MAX_VALUE);
            pane.add(hboxProduit, 0, 0);

            // Next free grid row, since row 0 holds the product header; every added row must
            // increment it or rows would stack in the same cell.
            int i = 1;
            //ingrédients NON produit du ticket
            for (ItemOrderInfo ingredient : line.getListIngredients()) {
                // An ingredient tied to a product of the basket is listed under that product below.
                if (ingredient.getIdProduct() != -1) {
                    continue;
                }
                HBox hboxIngredient = new HBox();
                Label labelIngredient = new Label("-" + ingredient.getNameSupplement());
                labelIngredient.setPrefWidth(maxWidth);
                hboxIngredient.getChildren().addAll(labelIngredient);
                pane.add(hboxIngredient, 0, i);
                i++;
            }
            //supplement NON produit du ticket
            for (OptionItemOrder supplement : line.getListSupplements()) {
                // An id of -1 marks a supplement not tied to a basket product; tied ones are shown
                // under their product in the loop further down.
                if (supplement.getIdProduct() == -1) {
                    // Without quantity display, each unit of getNumberOption gets its own row at
                    // the unit price from supplement.printPrice. With quantity display, one row
                    // sums them.
                    if (!displayQuantity) {
                        for (int j = 0; j < supplement.getNumberOption(); j++) {
                            HBox hboxOption = new HBox();
                            Label labelOption = new Label(supplement.getNameSupplement());
                            labelOption.setPrefWidth(maxWidth * 0.6);
                            Label labelPriceOption = new Label(supplement.printPrice());
                            labelPriceOption.setPrefWidth(maxWidth * 0.4);
                            hboxOption.getChildren().addAll(labelOption, labelPriceOption);
                            pane.add(hboxOption, 0, i);
                            i++;
                        }
                    } else {
                        HBox hboxOption = new HBox();
                        Label labelOption = new Label();
                        labelOption.setPrefWidth(maxWidth * 0.6);
                        Label labelPriceOption = new Label();
                        labelPriceOption.setPrefWidth(maxWidth * 0.4);
                        // Example: numberOption 2, multiply 3, price 0.5 gives "+6 name" priced at
                        // 3.0 through printPrice. With numberOption 1 and multiply 1 only the name
                        // and the unit price are shown.
                        if (supplement.getNumberOption() > 1) {
                            labelOption.setText("+" + printQuantity(line.getMultiply() * supplement.getNumberOption()) + " " + supplement.getNameSupplement());
                            labelPriceOption.setText(printPrice(supplement.getPrice() * line.getMultiply() * supplement.getNumberOption()));
                        } else if (line.getMultiply() > 1.0) {
                            labelOption.setText("+" + printQuantity(line.getMultiply()) + " " + supplement.getNameSupplement());
                            labelPriceOption.setText(printPrice(supplement.getPrice() * line.getMultiply()));
                        } else {
                            labelOption.setText("+" + supplement.getNameSupplement());
                            labelPriceOption.setText(printPrice(supplement.getPrice()));
                        }
                        hboxOption.getChildren().addAll(labelOption, labelPriceOption);
                        pane.add(hboxOption, 0, i);
                        i++;
                    }

                }
            }
            //produit appartenant au panier
            for (ProductTicket item : line.getListProducts()) {
                HBox hboxItem = new HBox();
                Label labelItem = new Label();
                labelItem.setPrefWidth(maxWidth * 0.6);
                Label labelPriceItem = new Label();
                labelPriceItem.setPrefWidth(maxWidth * 0.4);
                // Only the name gets the quantity prefix; the price label uses item.printPrice in
                // both branches, so it does not scale with multiply.
                if (line.getMultiply() > 1.0) {
                    labelItem.setText(" " + printQuantity(line.getMultiply()) + " " + item.getNameProduct());
                    labelPriceItem.setText(item.printPrice());
                } else {
                    labelItem.setText(" " + item.getNameProduct());
                    labelPriceItem.setText(item.printPrice());
                }
                hboxItem.getChildren().addAll(labelItem, labelPriceItem);
                pane.add(hboxItem, 0, i);
                i++;
                //options avec le même identifiant que l'article
                for (OptionItemOrder supplement : line.getListSupplements()) {
                    if (supplement.getIdProduct() == item.getIdProduct()) {
                        if (!displayQuantity) {
                            for (int j = 0; j < supplement.getNumberOption(); j++) {
                                HBox hboxOptionItem = new HBox();
                                Label labelOption = new Label(" +" + supplement.getNameSupplement());
                                labelOption.setPrefWidth(maxWidth * 0.6);
                                Label labelPriceOption = new Label(supplement.printPrice());
                                labelPriceOption.setPrefWidth(maxWidth * 0.4);
                                hboxOptionItem.getChildren().addAll(labelOption, labelPriceOption);
                                pane.add(hboxOptionItem, 0, i);
                                i++;
                            }
                        } else {
                            HBox hboxOption = new HBox();
                            Label labelOption = new Label();
                            labelOption.setPrefWidth(maxWidth * 0.6);
                            Label labelPriceOption = new Label();
                            labelPriceOption.setPrefWidth(maxWidth * 0.4);
                            // Same three-way choice as for loose supplements, but prefixed " +" so
                            // the row reads as belonging to the product above it.
                            if (supplement.getNumberOption() > 1) {
                                labelOption.setText(" +" + printQuantity(line.getMultiply() * supplement.getNumberOption()) + " " + supplement.getNameSupplement());
                                labelPriceOption.setText(printPrice(supplement.getPrice() * line.getMultiply() * supplement.getNumberOption()));
                            } else if (line.getMultiply() > 1.0) {
                                labelOption.setText(" +" + printQuantity(line.getMultiply()) + " " + supplement.getNameSupplement());
                                labelPriceOption.setText(printPrice(supplement.getPrice() * line.getMultiply()));
                            } else {
                                labelOption.setText(" +" + supplement.getNameSupplement());
                                labelPriceOption.setText(printPrice(supplement.getPrice()));
                            }
                            hboxOption.getChildren().addAll(labelOption, labelPriceOption);
                            pane.add(hboxOption, 0, i);
                            i++;

                        }
                    }
                }
                //ingrédients
                for (ItemOrderInfo ingredient : line.getListIngredients()) {
                    if (ingredient.getIdProduct() == item.getIdProduct()) {
                        HBox hboxIngredient = new HBox();
                        Label labelIngredient = new Label(" -" + ingredient.getNameSupplement());
                        labelIngredient.setPrefWidth(maxWidth);
                        hboxIngredient.getChildren().addAll(labelIngredient);
                        pane.add(hboxIngredient, 0, i);
                        i++;
                    }
                }
            }
            pane.setMaxWidth(Double.MAX_VALUE);
            this.getChildren().add(pane);
        }
    }

    /**
     * Builds a plain row whose price is shown with a leading "-". The label grows and the price
     * keeps a fixed 100 width, so the button stays at the right edge.
     */
    public HBoxCell(String labelText, String price) {
        label.setText(labelText);
        labelPrice.setText("-" + price);
        label.setMaxWidth(Double.MAX_VALUE);
        labelPrice.setPrefWidth(100);
        HBox.setHgrow(label, Priority.ALWAYS);
        button.setText("X");
        button.getStyleClass().add("btn_delete_list");

        getChildren().addAll(label, labelPrice, button);
    }

    /**
     * Builds the discount row for a line: getValueDiscount is cast to int, so 12.5 shows as
     * "promotion 12%", and getDiscount is shown with a leading "-" in currency format.
     */
    public HBoxCell(TicketLineInfo line, int indexLine) {
        this.line = line;
        this.indexLine = indexLine;
        label.setText(" promotion " + (int) line.getValueDiscount() + "%");
        labelPrice.setText("-" + Formats.CURRENCY.formatValue(line.getDiscount()));
        label.setMaxWidth(Double.MAX_VALUE);
        labelPrice.setPrefWidth(100);
        HBox.setHgrow(label, Priority.ALWAYS);
        button.setText("X");
        button.getStyleClass().add("btn_delete_list");

        hboxProduit.getChildren().addAll(label, labelPrice, button);
        // Unlike the String constructor, the row is wrapped in the grid pane before being added to
        // this HBox.
        pane.add(hboxProduit, 0, 0);
        this.getChildren().add(pane);
    }

    /**
     * No action is set on the button here; callers attach the delete handler and can use getIndex
     * or getLine to find what to remove.
     */
    public Button getButton() {
        return this.button;
    }

    public TicketLineInfo getLine() {
        return line;
    }

    public int getIndex() {
        return this.indexLine;
    }

    /**
     * Zero or negative amounts give an empty string, so a free supplement row shows only its name.
     */
    public String printPrice(double price) {
        if (price > 0.0) {
            return Formats.CURRENCY.formatValue(price);
        } else {
            return "";
        }
    }

    /**
     * Whole values use the integer format and others the decimal one: 3.0 prints through
     * Formats.INT, 1.5 through Formats.DOUBLE. The test is exact equality with the rounded value.
     */
    public String printQuantity(double multiply) {
        if (multiply == Math.round(multiply)) {
            return Formats.INT.formatValue(multiply);
        } else {
            return Formats.DOUBLE.formatValue(multiply);
        }
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}
