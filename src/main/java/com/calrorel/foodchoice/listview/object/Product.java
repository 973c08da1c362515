/*
 * Carries one product record as six strings fixed at construction and read through getters. The
 * barcode is kept as text, so a code passed in with leading zeros keeps them.
 */
package com.calrorel.foodchoice.listview.object;

public class Product {

    private String barcode_id;
    private String name;
    private String portion;
    private String sort_type;
    private String suga_calunit;
    private String groupid;

    /**
     * Parameter order matches the field order; because every argument is a string, the compiler
     * cannot catch values passed in the wrong position.
     */
    public Product(String barcode_id, String name, String portion, String sort_type, String suga_calunit, String groupid) {
        this.barcode_id = barcode_id;
        this.name = name;
        this.portion = portion;
        this.sort_type = sort_type;
        this.suga_calunit = suga_calunit;
        this.groupid = groupid;
    }

    public String getBarcodeID() {
        return barcode_id;
    }

    public String getName() {
        return name;
    }

    public String getPortion() { return portion; }

    public String getSortType() {
        return sort_type;
    }

    public String getSugaCalunit() {
        return suga_calunit;
    }

    public String getGroupid() {
        return groupid;
    }

}
