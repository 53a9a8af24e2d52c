/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.garvobex.iphone6lockscreen;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.garvobex.iphone6lockscreen.permission.C2D_MESSAGE";
    }
}
