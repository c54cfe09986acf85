/*
 * Reads and writes label print preferences as one JSON string under the "printPreferences" key of
 * the app's default SharedPreferences, converting with GsonUtils in both directions. Each call
 * fetches the SharedPreferences again, and the store keeps only the Context it was built with.
 */
package com.dorbelia.mobile.utility.print.labelprint2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zalvania.base.widget.utils.GsonUtils;

public class LabelPrintPreferencesStore {

    private Context context;

    private LabelPrintPreferencesStore(Context context) {
        this.context = context;
    }

    public static LabelPrintPreferencesStore of(Context context) {
        return new LabelPrintPreferencesStore(context);
    }

    public LabelPrintPreferences getPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sp.getString("printPreferences", "");
        if (TextUtils.isEmpty(json)) {
            // When no JSON has been saved yet, these default values are returned. They are not
            // written back; nothing is persisted until savePreferences is called.
            return new LabelPrintPreferences(560, 640, 800, false);
        }
        return GsonUtils.fromJson2(json, LabelPrintPreferences.class);
    }

    public void savePreferences(LabelPrintPreferences preferences) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getPreferences call already sees the new JSON.
        sp.edit().putString("printPreferences", GsonUtils.toJson2(preferences)).apply();
    }

}
