/*
 * Holds one nutrient row as eight strings that the constructor sets once and the getters read
 * back. No field has a setter, so an instance stays unchanged after it is created.
 */
package com.calrorel.foodchoice.listview.object;

public class Nutrient {

    private String name;
    private String type;
    private String value;
    private String color;
    private String percent;
    private String unit;
    private String type_sort;
    private String type_eng;

    /**
     * All eight parameters are strings, so swapping two of them, say color and percent, still
     * compiles and silently stores the wrong values; callers must keep this exact order.
     */
    public Nutrient(String name, String type, String value,String color,String percent,String unit,String type_sort,String type_eng) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.color = color;
        this.percent = percent;
        this.unit = unit;
        this.type_sort = type_sort;
        this.type_eng = type_eng;

    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getColor() { return color; }

    public String getPercent() { return percent; }

    public String getUnit() { return unit; }

    public String getTypeSort() { return type_sort; }

    public String getTypeEng() { return type_eng; }

}
