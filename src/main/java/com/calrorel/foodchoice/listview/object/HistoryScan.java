/*
 * Immutable holder for one scan-history entry: a date-time, a barcode and a name, all kept as
 * strings that are set once in the constructor and read back through getters.
 */
package com.calrorel.foodchoice.listview.object;

public class HistoryScan {

    private String datetime;
    private String barcode;
    private String name;

    public HistoryScan(String datetime, String barcode, String name) {
        this.datetime = datetime;
        this.barcode = barcode;
        this.name = name;
    }

    public String getDatetime() {
        return datetime;
    }


    public String getBarcode() {
        return barcode;
    }


    public String getName() {
        return name;
    }


}
