/*
 * Holds the integer ID of the app's single raw resource, whose type byte is 0x0f.
 */
package com.ly.camera.beautifulher;

public final class R$raw {
    public static final int keep = 0x7f0f0000;
}
