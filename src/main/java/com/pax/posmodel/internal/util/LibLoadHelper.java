package com.pax.posmodel.internal.util;

public final class LibLoadHelper {
    private LibLoadHelper() {
    }

    /**
     * @return true when the Gson library is on the class path.
     */
    public static boolean loadGsonLib() {
        try {
            Class.forName("com.google.gson.Gson");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
