/*
 * Immutable holder for one settings row. The constructor sets category, name and value once, and
 * with no setters the getters only ever return those values.
 */
package com.velraRel.gujarati;

/**
 * One row of the settings table (GujaratiS).
 */
public final class Settings {

    private final int category;
    private final String name;
    private final String value;

    public Settings(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
