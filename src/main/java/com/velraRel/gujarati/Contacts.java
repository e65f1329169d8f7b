/*
 * Mutable value object for one word, with a getter and a setter per field and two ways to pass
 * between screens. writeToParcel and CREATOR must keep the same field order, because a Parcel
 * holds values by position, not by name.
 */
package com.velraRel.gujarati;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One word of the database: name is the English word (field2), email the Gujarati word (field3),
 * decen its description, img its picture, auto/auto2/auto3 its three recordings, fav "0" or "1".
 * Parcelable for putParcelableArrayListExtra, Serializable where a list is put as a Serializable.
 */
public final class Contacts implements Parcelable, Serializable {

    private int id;
    private String name;
    private String email;
    private String decen;
    private String img;
    private String auto;
    private String auto2;
    private String auto3;
    private String fav;

    /**
     * Leaves every field at its default, id 0 and all strings null; callers then fill the fields
     * through the setters.
     */
    public Contacts() {
    }

    public Contacts(int id, String name, String email, String decen, String img, String auto, String auto2, String auto3, String fav) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.decen = decen;
        this.img = img;
        this.auto = auto;
        this.auto2 = auto2;
        this.auto3 = auto3;
        this.fav = fav;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDecen() {
        return decen;
    }

    public void setDecen(String decen) {
        this.decen = decen;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuto() {
        return auto;
    }

    public void setAuto(String auto) {
        this.auto = auto;
    }

    public String getAuto2() {
        return auto2;
    }

    public void setAuto2(String auto2) {
        this.auto2 = auto2;
    }

    public String getAuto3() {
        return auto3;
    }

    public void setAuto3(String auto3) {
        this.auto3 = auto3;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, email, decen, img, auto, auto2, auto3, fav. A new field
        // must be added at the same position here and in createFromParcel.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(decen);
        dest.writeString(img);
        dest.writeString(auto);
        dest.writeString(auto2);
        dest.writeString(auto3);
        dest.writeString(fav);
    }

    /**
     * createFromParcel builds a new instance. Because equals is not overridden, a list lookup such
     * as indexOf treats that instance as different from the one that was sent.
     */
    public static final Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order and land
            // in the matching constructor parameters. Swapping two writes would quietly swap two
            // fields.
            return new Contacts(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };
}
