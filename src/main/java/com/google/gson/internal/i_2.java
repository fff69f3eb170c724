package com.google.gson.internal;

/** Gson's ObjectConstructor under its minified name: b() makes a new instance. */
public interface i_2 {
    Object b();
}
