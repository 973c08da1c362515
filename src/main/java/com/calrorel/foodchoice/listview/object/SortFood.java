/*
 * Describes one selectable sort option: an id, a name, a code and a checked flag, all fixed by the
 * constructor and read back through getters.
 */
package com.calrorel.foodchoice.listview.object;

public class SortFood {
    /**
     * This false initializer is always replaced by the constructor argument.
     */
    private boolean ischecked = false;
    private String id;
    private String name;
    private String code;

    public SortFood(String id, String name, String code, boolean ischecked) {
        this.id = id;
        this.name = name;
        this.ischecked = ischecked;
        this.code = code;

    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return ischecked;
    }
}
