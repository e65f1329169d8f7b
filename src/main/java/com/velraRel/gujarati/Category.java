/*
 * Immutable value for one category row: every field is set once in the constructor and is only
 * read after that.
 */
package com.velraRel.gujarati;

/**
 * One row of the category list (table GujaratiC): name is the English name, email the Gujarati
 * name, decen a description, and the three recordings of the name.
 */
public final class Category {

    private final int id;
    private final String name;
    private final String email;
    private final String decen;
    private final String auto;
    private final String auto2;
    private final String auto3;

    public Category(int id, String name, String email, String decen, String auto, String auto2, String auto3) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.decen = decen;
        this.auto = auto;
        this.auto2 = auto2;
        this.auto3 = auto3;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDecen() {
        return decen;
    }

    /**
     * getUsAudio returns auto, getAuAudio returns auto2 and getUkAudio returns auto3, so these
     * follow the order of the constructor's last three arguments.
     */
    public String getUsAudio() {
        return auto;
    }

    public String getAuAudio() {
        return auto2;
    }

    public String getUkAudio() {
        return auto3;
    }
}
