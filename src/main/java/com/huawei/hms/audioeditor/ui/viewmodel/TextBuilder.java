package com.huawei.hms.audioeditor.ui.viewmodel;

/**
 * A small string builder for log and label text: TextBuilder.create("a").append(b).toString().
 */
public final class TextBuilder {
    private final StringBuilder builder;

    private TextBuilder(String start) {
        builder = new StringBuilder(start == null ? "" : start);
    }

    public static TextBuilder create(String start) {
        return new TextBuilder(start);
    }

    public static TextBuilder of(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
