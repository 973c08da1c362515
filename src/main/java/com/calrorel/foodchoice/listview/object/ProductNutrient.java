/*
 * Holds one nutrient line for a product as strings set in the constructor and read through
 * getters. It works like Nutrient but takes seven constructor arguments instead of eight.
 */
package com.calrorel.foodchoice.listview.object;

public class ProductNutrient {

    private String type_sort;
    private String name;
    private String type;
    private String value;
    private String color;
    private String percent;
    private String unit;
    private String type_eng;

    /**
     * Name and type come first and type_eng comes last; since all seven are strings, only this
     * order keeps each value in its matching field.
     */
    public ProductNutrient(String name, String type, String value,String color,String percent,String unit,String type_eng) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.color = color;
        this.percent = percent;
        this.unit = unit;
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

    public String getTypeEng() { return type_eng; }

}
