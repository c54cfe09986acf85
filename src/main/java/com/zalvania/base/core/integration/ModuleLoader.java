/*
 * Builds one module instance for each application meta-data entry in the manifest whose value is
 * the string "Module", reading the entry's key as a class name. Any lookup or creation failure is
 * raised as an unchecked exception, so callers get a complete list or nothing.
 */
package com.zalvania.base.core.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the modules the manifest names: each application meta-data entry whose value is "Module"
 * names a Module class, created through its no-argument constructor.
 */
public final class ModuleLoader {

    /**
     * Matched with equals against each meta-data value, so entries with any other text or a
     * non-string value are skipped.
     */
    private static final String MODULE_VALUE = "Module";

    private final Context context;

    public ModuleLoader(Context context) {
        this.context = context;
    }

    public List<Module> loadModules() {
        List<Module> modules = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data at all gives an empty list rather than an error.
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if (MODULE_VALUE.equals(info.metaData.get(key))) {
                        // The key must be a fully qualified class name with a no-argument
                        // constructor; every call creates fresh instances.
                        modules.add((Module) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Unchecked wrapping keeps the original cause for the stack trace.
            throw new RuntimeException("Unable to find metadata to parse Module", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create Module", e);
        }
        return modules;
    }
}
