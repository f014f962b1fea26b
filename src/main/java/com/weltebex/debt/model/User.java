/*
 * Serializable ObjectBox entity for a person with a name, phone and address, each an optional
 * string.
 */
package com.weltebex.debt.model;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class User implements Serializable {
    /**
     * Stays 0 until the User is stored; UserCursor.put then sets the id the store returns.
     */
    private long id;
    private String name;
    private String phone;
    private String address;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
