/*
 * Fixes name and email at construction and offers no setters. toString returns only the email, so
 * joining a list of recipients as strings yields their addresses.
 */
package com.dorbelia.mobile.bean.email;

import java.io.Serializable;

/**
 * 邮件收件人：名称和邮箱
 */
public class Person implements Serializable {
    private String name;
    private String email;

    public Person(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return email;
    }
}
