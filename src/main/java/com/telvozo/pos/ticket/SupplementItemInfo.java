package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;

/**
 * One item of a supplement group; an item of an ingredient group is a removable ingredient.
 */
public class SupplementItemInfo {

    private int iD;
    private int id_supplement;
    private String name;
    /**
     * The price of one unit, for example Ketchup at 0.50.
     */
    private double price;

    public SupplementItemInfo(int iD, int id_supplement, String name, double price) {
        this.iD = iD;
        this.id_supplement = id_supplement;
        this.name = name;
        this.price = price;
    }

    public int getiD() {
        return iD;
    }

    /**
     * @return the id of the group this item belongs to
     */
    public int getId_supplement() {
        return id_supplement;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Columns: 1 id, 2 id_supplement, 3 name, 4 price.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                // A NULL id, group or price throws NullPointerException on unboxing; a NULL name
                // stays null.
                return new SupplementItemInfo(dr.getInt(1), dr.getInt(2), dr.getString(3), dr.getDouble(4));
            }
        };
    }
}
