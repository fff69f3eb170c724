package app.internal;

import app.token.Token;

/** A named marker object (kotlinx.coroutines' Symbol), the same as app.token.Token. */
public class Symbol extends Token {
    public Symbol(String symbol, int kind) {
        super(symbol, kind);
    }
}
