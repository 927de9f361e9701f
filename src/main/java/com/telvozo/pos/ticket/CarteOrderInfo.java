package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;

/**
 * A plat of a menu product; number_carte is how many of its products may be chosen.
 */
public class CarteOrderInfo {

    private int id;
    private String name;
    /**
     * The most products of this plat that may be chosen.
     */
    private int number_carte;

    public CarteOrderInfo(int id, String name, int number_carte) {
        this.id = id;
        this.name = name;
        this.number_carte = number_carte;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber_carte() {
        return number_carte;
    }

    /**
     * Columns: 1 id, 2 name, 3 number_carte.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                // getInt unboxes here, so a NULL id or number_carte throws NullPointerException.
                return new CarteOrderInfo(dr.getInt(1), dr.getString(2), dr.getInt(3));
            }
        };
    }
}
