/*
 * Declares the two launcher icon mipmap resource ids as int constants.
 */
package com.fenvaro.mediaconverter2;

public final class R$mipmap {
    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_round = 2131623937;

    private R$mipmap() {
    }

}
