package com.telvozo.pos.ticket;

import com.telvozo.format.Formats;

/**
 * A chosen supplement item, keyed like ItemOrderInfo. numberOption is how many units were chosen
 * and price what each of them is charged (0 for a unit given free).
 */
public class OptionItemOrder {

    private int idCarte;
    private int idProduct;
    private int supplement;
    private String nameSupplement;
    private String nameProduct;
    private String nameCarte;
    /**
     * The number of units chosen. A cell shows numberOption x price; for example, 2 Ketchup at
     * 0.50 shows 1.00.
     */
    private int numberOption;
    /**
     * Boxed, so it may be null.
     */
    private Boolean isBold;
    private double price;

    public OptionItemOrder(int idCarte, int idProduct, int supplement, String nameSupplement, String nameProduct,
            String nameCarte, int numberOption, Boolean isBold, double price) {
        this.idCarte = idCarte;
        this.idProduct = idProduct;
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.nameProduct = nameProduct;
        this.nameCarte = nameCarte;
        this.numberOption = numberOption;
        this.isBold = isBold;
        this.price = price;
    }

    public int getIdCarte() {
        return idCarte;
    }

    public int getIdProduct() {
        return idProduct;
    }

    /**
     * @return the id of the supplement item
     */
    public int getSupplement() {
        return supplement;
    }

    public String getNameSupplement() {
        return nameSupplement;
    }

    public int getNumberOption() {
        return numberOption;
    }

    public void setNumberOption(int numberOption) {
        this.numberOption = numberOption;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Set this to 0 for a unit given free.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * As ProductTicket.printPrice: "" for a zero or negative price.
     */
    public String printPrice() {
        // A free unit prints nothing, not a zero amount.
        if (price > 0.0) {
            return Formats.CURRENCY.formatValue(price);
        } else {
            return "";
        }
    }
}
