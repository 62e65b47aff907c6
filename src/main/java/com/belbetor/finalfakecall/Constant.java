/*
 * Holds one app-wide string constant in a static field.
 */
package com.belbetor.finalfakecall;

public class Constant {
    public static final String TAGGGG = "pqisnahzta";
}
