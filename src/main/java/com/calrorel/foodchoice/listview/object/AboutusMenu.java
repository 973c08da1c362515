package com.calrorel.foodchoice.listview.object;

/**
 * Row of the about-us menu: its text and icon resource.
 */
public class AboutusMenu {

    private String name;
    private int icon;

    public AboutusMenu(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
