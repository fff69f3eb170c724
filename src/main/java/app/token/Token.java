package app.token;

/** A named marker object (kotlinx.coroutines' Symbol), e.g. REMOVED_TASK; kind tells the group it belongs to. */
public class Token {
    public final String symbol;
    public final int kind;

    public Token(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
