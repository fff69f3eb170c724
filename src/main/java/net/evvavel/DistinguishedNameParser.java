/*
 * Scans an RFC 2253 distinguished name held in chars, with pos as the cursor that all methods
 * share. readKeyword moves past an attribute type and its '=', recording the type's bounds in beg
 * and end. nextChar decodes one backslash escape, using readHexByte for hex pairs and joining
 * UTF-8 bytes into a char. Malformed input throws IllegalStateException naming the whole DN.
 */
package net.evvavel;

import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameParser {
    public int pos;
    public char[] chars;
    public final int length;
    public final String dn;
    public int beg;
    public int end;
    public int cur;

    public DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName("RFC2253");
        this.length = this.dn.length();
    }

    /**
     * Reads the two hex digits at position and position+1 without moving pos, so "4a" gives (4 <<
     * 4) + 10 = 74. It throws unless both digits exist and are hex, in either case.
     */
    public final int readHexByte(int position) {
        int high;
        int low;
        int next = position + 1;
        if (next >= this.length) {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        }
        // 'W' is 'a' - 10 and '7' is 'A' - 10
        char c = this.chars[position];
        if (c >= '0' && c <= '9') {
            high = c - '0';
        } else if (c >= 'a' && c <= 'f') {
            high = c - 'W';
        } else if (c < 'A' || c > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            high = c - '7';
        }
        c = this.chars[next];
        if (c >= '0' && c <= '9') {
            low = c - '0';
        } else if (c >= 'a' && c <= 'f') {
            low = c - 'W';
        } else if (c < 'A' || c > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            low = c - '7';
        }
        return low + (high << 4);
    }

    public final String readKeyword() {
        while (this.pos < this.length && this.chars[this.pos] == ' ') {
            this.pos++;
        }
        if (this.pos == this.length) {
            return null;
        }
        this.beg = this.pos;
        this.pos++;
        while (this.pos < this.length && this.chars[this.pos] != '=' && this.chars[this.pos] != ' ') {
            this.pos++;
        }
        if (this.pos >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        this.end = this.pos;
        if (this.chars[this.pos] == ' ') {
            while (this.pos < this.length && this.chars[this.pos] != '=' && this.chars[this.pos] == ' ') {
                this.pos++;
            }
            if (this.chars[this.pos] != '=' || this.pos == this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.dn);
            }
        }
        this.pos++;
        while (this.pos < this.length && this.chars[this.pos] == ' ') {
            this.pos++;
        }
        // Strip an "OID." prefix from the keyword
        if (this.end - this.beg > 4 && this.chars[this.beg + 3] == '.' && ((this.chars[this.beg] == 'O' || this.chars[this.beg] == 'o') && (this.chars[this.beg + 1] == 'I' || this.chars[this.beg + 1] == 'i'))) {
            if (this.chars[this.beg + 2] == 'D' || this.chars[this.beg + 2] == 'd') {
                this.beg += 4;
            }
        }
        return new String(this.chars, this.beg, this.end - this.beg);
    }

    /**
     * Expects pos on a backslash and moves it to the escaped text. A special character is returned
     * as is, with pos left on it.
     */
    public final char nextChar() {
        this.pos++;
        if (this.pos == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        } else if (this.chars[this.pos] == ' ' || this.chars[this.pos] == '%' || this.chars[this.pos] == '\\' || this.chars[this.pos] == '_' || this.chars[this.pos] == '\"' || this.chars[this.pos] == '#') {
            return this.chars[this.pos];
        } else {
            char c;
            switch (this.chars[this.pos]) {
                case ',':
                case ';':
                case '+':
                case '*':
                case '<':
                case '>':
                case '=':
                    return this.chars[this.pos];
                default:
                    // Hex-escaped byte, possibly the start of a UTF-8 sequence
                    int value = readHexByte(this.pos);
                    this.pos++;
                    // Bytes below 128 are plain ASCII; pos then rests on the second hex digit.
                    if (value < 128) {
                        return (char) value;
                    }
                    // Bytes 128–191 are continuation bytes and bytes above 247 cannot lead a
                    // sequence, so both give '?'.
                    if (value < 192 || value > 247) {
                        return '?';
                    }
                    int count;
                    // The lead byte sets how many continuation bytes follow and how many of its
                    // own bits are kept: 110xxxxx keeps 5, 1110xxxx keeps 4 and 11110xxx keeps 3.
                    if (value <= 223) {
                        count = 1;
                        value &= 31;
                    } else if (value <= 239) {
                        count = 2;
                        value &= 15;
                    } else {
                        count = 3;
                        value &= 7;
                    }
                    c = '?';
                    // Each continuation byte must be another backslash pair of the form 10xxxxxx,
                    // or '?' is returned. For \C3\A9 the value is 195 & 31 = 3, then (3 << 6) +
                    // (169 & 63) = 233, which is 'é'.
                    for (int i = 0; i < count; i++) {
                        this.pos++;
                        if (this.pos == this.length || this.chars[this.pos] != '\\') {
                            return c;
                        }
                        this.pos++;
                        int next = readHexByte(this.pos);
                        this.pos++;
                        if ((next & 192) != 128) {
                            return c;
                        }
                        value = (value << 6) + (next & 63);
                    }
                    return (char) value;
            }
        }
    }
}
