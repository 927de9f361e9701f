/*
 * Holds one product line of a ticket: ids and names for a carte and a product, a quantity, a price
 * and a printer number. Instances come from either constructor, from the setters, or from a
 * database row through getSerializerRead, whose reader fills all eight fields from columns 1 to 8
 * in declaration order. printPrice turns the price into display text and returns empty text when
 * the price is not positive.
 */
package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;
import com.telvozo.format.Formats;

public class ProductTicket {

    private int id;
    private int idCarte;
    private String nameCarte;
    private int idProduct;
    private String nameProduct;
    private int numberProduct;
    private double priceProduct;
    private int printerID;

    public ProductTicket() {
    }

    /**
     * Sets every field except printerID, which stays 0 until setPrinterID is called.
     */
    public ProductTicket(int id, int idCarte, String nameCarte, int idProduct, String nameProduct, int numberProduct,
            double priceProduct) {
        super();
        this.id = id;
        this.idCarte = idCarte;
        this.nameCarte = nameCarte;
        this.idProduct = idProduct;
        this.nameProduct = nameProduct;
        this.numberProduct = numberProduct;
        this.priceProduct = priceProduct;
    }

    /**
     * Sets every field except id, which stays 0 until setId is called, so a ticket built here
     * carries no id of its own yet.
     */
    public ProductTicket(int idCarte, String nameCarte, int idProduct, String nameProduct, int numberProduct,
            double priceProduct, int printerID) {
        super();
        this.idCarte = idCarte;
        this.nameCarte = nameCarte;
        this.idProduct = idProduct;
        this.nameProduct = nameProduct;
        this.numberProduct = numberProduct;
        this.priceProduct = priceProduct;
        this.printerID = printerID;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the idCarte
     */
    public int getIdCarte() {
        return idCarte;
    }

    /**
     * @param idCarte the idCarte to set
     */
    public void setIdCarte(int idCarte) {
        this.idCarte = idCarte;
    }

    /**
     * @return the nameCarte
     */
    public String getNameCarte() {
        return nameCarte;
    }

    /**
     * @param nameCarte the nameCarte to set
     */
    public void setNameCarte(String nameCarte) {
        this.nameCarte = nameCarte;
    }

    /**
     * @return the idProduct
     */
    public int getIdProduct() {
        return idProduct;
    }

    /**
     * @param idProduct the idProduct to set
     */
    public void setIdProduct(int idProduct) {
        this.idProduct = idProduct;
    }

    /**
     * @return the nameProduct
     */
    public String getNameProduct() {
        return nameProduct;
    }

    /**
     * @param nameProduct the nameProduct to set
     */
    public void setNameProduct(String nameProduct) {
        this.nameProduct = nameProduct;
    }

    /**
     * @return the numberProduct
     */
    public int getNumberProduct() {
        return numberProduct;
    }

    /**
     * @param numberProduct the numberProduct to set
     */
    public void setNumberProduct(int numberProduct) {
        this.numberProduct = numberProduct;
    }

    /**
     * @return the priceProduct
     */
    public double getPriceProduct() {
        return priceProduct;
    }

    /**
     * @param priceProduct the priceProduct to set
     */
    public void setPriceProduct(double priceProduct) {
        this.priceProduct = priceProduct;
    }

    /**
     * @return the printerID
     */
    public int getPrinterID() {
        return printerID;
    }

    /**
     * @param printerID the printerID to set
     */
    public void setPrinterID(int printerID) {
        this.printerID = printerID;
    }

    /**
     * Each call returns a new reader whose readValues assigns fields directly rather than through
     * the setters. Column positions must match the query's select order: 1 id, 2 idCarte, 3
     * nameCarte, 4 idProduct, 5 nameProduct, 6 numberProduct, 7 priceProduct, 8 printerID. Any
     * BasicException thrown by dr propagates to the caller with no partial object returned.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                ProductTicket productOrder = new ProductTicket();
                productOrder.id = dr.getInt(1);
                productOrder.idCarte = dr.getInt(2);
                productOrder.nameCarte = dr.getString(3);
                productOrder.idProduct = dr.getInt(4);
                productOrder.nameProduct = dr.getString(5);
                productOrder.numberProduct = dr.getInt(6);
                productOrder.priceProduct = dr.getDouble(7);
                productOrder.printerID = dr.getInt(8);
                return productOrder;
            }
        };
    }

    /**
     * Zero and negative prices both yield an empty string, so such a line prints no price at all.
     * For example, 2.5 goes through Formats.CURRENCY, while 0.0 or -1.0 return "".
     */
    public String printPrice() {
        if (priceProduct > 0.0) {
            return Formats.CURRENCY.formatValue(priceProduct);
        } else {
            return "";
        }
    }
}
