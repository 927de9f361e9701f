package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;

/**
 * A product as offered in a plat. priceSell is its extra price (0 for none) and path the name of
 * its image file under ~/images/products, or null.
 */
public class ProductInfoExt {

    private int iD;
    private String name;
    /**
     * Added to the line when this product is chosen; for example, Salade verte adds 1.50.
     */
    private double priceSell;
    private String path;
    private int printerID;

    public ProductInfoExt(int iD, String name, double priceSell, String path, int printerID) {
        this.iD = iD;
        this.name = name;
        this.priceSell = priceSell;
        this.path = path;
        this.printerID = printerID;
    }

    public int getID() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public double getPriceSell() {
        return priceSell;
    }

    public String getPath() {
        return path;
    }

    public int getPrinterID() {
        return printerID;
    }

    /**
     * Columns: 1 id, 2 name, 3 price_sell, 4 path, 5 printer_id.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                // getInt and getDouble unbox here, so a NULL id, price_sell or printer_id throws
                // NullPointerException. A NULL path stays null.
                return new ProductInfoExt(dr.getInt(1), dr.getString(2), dr.getDouble(3), dr.getString(4), dr.getInt(5));
            }
        };
    }
}
