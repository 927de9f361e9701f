package com.telvozo.pos.ticket;

import com.telvozo.format.Formats;

import java.util.List;

/**
 * One line of the basket, made from the popup's result: the product with its quantity (multiply),
 * its unit price with the supplements, the removed ingredients, chosen supplements and plat
 * products, and the discount in percent. A "next" line carries only its text.
 */
public class TicketLineInfo {

    private String nameProduct;
    private double multiply;
    private double price;
    private List<ItemOrderInfo> listIngredients;
    private List<OptionItemOrder> listSupplements;
    private List<ProductTicket> listProducts;
    private double valueDiscount;
    /**
     * True only for a line built by the one-argument constructor.
     */
    private boolean next;
    private String nextRetourn;

    public TicketLineInfo(String nameProduct, double multiply, double price, List<ItemOrderInfo> listIngredients,
            List<OptionItemOrder> listSupplements, List<ProductTicket> listProducts, double valueDiscount) {
        this.nameProduct = nameProduct;
        this.multiply = multiply;
        // The unit price with the supplements, before any discount.
        this.price = price;
        this.listIngredients = listIngredients;
        this.listSupplements = listSupplements;
        this.listProducts = listProducts;
        this.valueDiscount = valueDiscount;
    }

    /**
     * A "next" line: only the text is kept, the lists stay null.
     */
    public TicketLineInfo(String nextRetourn) {
        this.next = true;
        this.nextRetourn = nextRetourn;
    }

    public boolean isNext() {
        return next;
    }

    public String getNextRetourn() {
        return nextRetourn;
    }

    public List<ItemOrderInfo> getListIngredients() {
        return listIngredients;
    }

    public List<OptionItemOrder> getListSupplements() {
        return listSupplements;
    }

    public List<ProductTicket> getListProducts() {
        return listProducts;
    }

    public double getMultiply() {
        return multiply;
    }

    public double getValueDiscount() {
        return valueDiscount;
    }

    /**
     * @return the amount taken off: unit price x quantity x percent / 100
     */
    public double getDiscount() {
        // For example, price 20.30 x quantity 1 x 10 / 100 gives 2.03.
        return price * multiply * valueDiscount / 100;
    }

    /**
     * The product's name, with the quantity before it when above 1, as "2 Burger".
     */
    public String printPanier() {
        // The quantity is shown only when it is above 1. A quantity of 1 shows the name alone, and
        // 1.5 shows with its fraction.
        if (multiply > 1.0) {
            return Formats.DOUBLE.formatValue(multiply) + " " + nameProduct;
        } else {
            return nameProduct;
        }
    }

    public String printValueProduct() {
        // This is before the discount; for example, 2 x 10.00 shows 20.00.
        return Formats.CURRENCY.formatValue(price * multiply);
    }
}
