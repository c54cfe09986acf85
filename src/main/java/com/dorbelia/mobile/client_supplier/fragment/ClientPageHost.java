/*
 * Callbacks a page binding uses to ask its fragment for the client type, filter matches and
 * empty-data handling.
 */
package com.dorbelia.mobile.client_supplier.fragment;

public interface ClientPageHost {
    boolean matchesFilter(String keyword,String search,boolean available);

    void onEmptyData();

    String getClientType2();
}
