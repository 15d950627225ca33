package com.altenor.checkndial;

/**
 * Holds the package-scoped C2D messaging permission name as a constant string.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.altenor.checkndial.permission.C2D_MESSAGE";
    }
}
