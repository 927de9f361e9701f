package com.telvozo.pos.ticket;

/**
 * An ingredient removed from the product; idCarte and idProduct are -1 for the main product,
 * otherwise the plat and the plat product it was removed from.
 */
public class ItemOrderInfo {

    /**
     * -1 marks the main product; otherwise this is the plat's id.
     */
    private int idCarte;
    private int idProduct;
    private int supplement;
    private String nameSupplement;
    private String nameProduct;
    private String nameCarte;

    /**
     * The tests pass null for nameProduct and nameCarte on the main product.
     */
    public ItemOrderInfo(int idCarte, int idProduct, int supplement, String nameSupplement, String nameProduct,
            String nameCarte) {
        this.idCarte = idCarte;
        this.idProduct = idProduct;
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.nameProduct = nameProduct;
        this.nameCarte = nameCarte;
    }

    public int getIdCarte() {
        return idCarte;
    }

    public int getIdProduct() {
        return idProduct;
    }

    /**
     * @return the id of the ingredient item
     */
    public int getSupplement() {
        return supplement;
    }

    public String getNameSupplement() {
        return nameSupplement;
    }
}
