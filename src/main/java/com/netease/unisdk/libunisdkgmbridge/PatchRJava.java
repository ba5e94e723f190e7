package com.netease.unisdk.libunisdkgmbridge;

import java.lang.reflect.Field;

/** Fills the library's own R with the ids of the app that it is built into. */
public class PatchRJava {

    /**
     * Sets each field of the library's R.&lt;type&gt; from the field of the same name in
     * &lt;packageName&gt;.R.&lt;type&gt;. False where the app's class or one of its fields can't be had.
     */
    public static boolean initRes(String packageName, String type) {
        try {
            Class<?> appType = Class.forName(packageName + ".R$" + type);
            for (Class<?> libType : R.class.getClasses()) {
                if (libType.getSimpleName().equals(type)) {
                    for (Field field : libType.getFields()) {
                        field.set(null, appType.getField(field.getName()).get(null));
                    }
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
