/*
 * Holds the integer ID of the app's single plurals resource, whose type byte is 0x0e.
 */
package com.ly.camera.beautifulher;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f0e0000;
}
