/*
 * Holds three ints and a string list whose accessor names do not match the fields. For example,
 * a() reads b, which e sets, and d() reads a, which h sets.
 */
package com.fendario.print.b;

import java.util.List;

public class a_2 {
    private int a;
    private int b;
    private int c;
    private List<String> d;

    public int a() {
        return b;
    }

    public int b() {
        return c;
    }

    public List<String> c() {
        return d;
    }

    public int d() {
        return a;
    }

    public void e(int b) {
        this.b = b;
    }

    public void f(int c) {
        this.c = c;
    }

    public void g(List<String> d) {
        this.d = d;
    }

    public void h(int a) {
        this.a = a;
    }
}
