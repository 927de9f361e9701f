/*
 * Describes a supplement: its name, option limits, ingredient and bold flags, display order, color
 * and click count, keyed by its integer id through IKeyed. getSerializerRead builds instances from
 * a nine-column row through the nine-argument constructor, and toString returns the name.
 */
package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.IKeyed;
import com.telvozo.data.loader.SerializerRead;

public class SupplementInfo implements IKeyed {

    private static final long serialVersionUID = 8612449444103L;
    private int iD;
    private String name;
    /**
     * The flags are boxed Boolean, and the no-argument constructor leaves them null, so callers
     * that unbox them must handle null.
     */
    private Boolean has_options;
    private int min_options;
    private int max_options;
    private Boolean is_ingredient;
    private Boolean isBold;
    private int orderSupplement;
    private String color;
    private int number_click;

    /**
     * orderSupplement is not a parameter here and stays 0 until setOrderSupplement is called.
     */
    public SupplementInfo(int iD, String name, Boolean has_options, int min_options, int max_options,
            Boolean is_ingredient, Boolean isBold, String color, int number_click) {
        this.iD = iD;
        this.name = name;
        this.has_options = has_options;
        this.min_options = min_options;
        this.max_options = max_options;
        this.is_ingredient = is_ingredient;
        this.isBold = isBold;
        this.color = color;
        this.number_click = number_click;
    }


    public SupplementInfo() {
    }

    public Boolean getIsBold() {
        return isBold;
    }

    public void setIsBold(Boolean isBold) {
        this.isBold = isBold;
    }

    /**
     * Boxes iD into an Integer, so keyed lookups compare against Integer keys.
     */
    @Override
    public Object getKey() {
        return iD;
    }

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getHas_options() {
        return has_options;
    }

    public void setHas_options(Boolean has_options) {
        this.has_options = has_options;
    }

    public int getMin_options() {
        return min_options;
    }

    public void setMin_options(int min_options) {
        this.min_options = min_options;
    }

    public int getMax_options() {
        return max_options;
    }

    public void setMax_options(int max_options) {
        this.max_options = max_options;
    }

    public Boolean getIs_ingredient() {
        return is_ingredient;
    }

    public void setIs_ingredient(Boolean is_ingredient) {
        this.is_ingredient = is_ingredient;
    }

    public int getOrderSupplement() {
        return orderSupplement;
    }

    public void setOrderSupplement(int orderSupplement) {
        this.orderSupplement = orderSupplement;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getNumber_click() {
        return number_click;
    }

    public void setNumber_click(int number_click) {
        this.number_click = number_click;
    }

    /**
     * Returns null when name is unset, for example after the no-argument constructor.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * The column mapping is 1 iD, 2 name, 3 has_options, 4 min_options, 5 max_options, 6
     * is_ingredient, 7 isBold, 8 color and 9 number_click. orderSupplement is not read and stays
     * 0, and the column order must match the select order of the query.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                return new SupplementInfo(dr.getInt(1), dr.getString(2),dr.getBoolean(3),dr.getInt(4),dr.getInt(5),dr.getBoolean(6),dr.getBoolean(7),dr.getString(8),dr.getInt(9));
            }


        };
    }


}
