package app.data;

/** A pooled entry holding one value (made by Sha256Helper.create). */
public class DataEntry {
    public Object value;
}
