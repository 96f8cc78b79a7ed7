/*
 * Collects Serializable values by key in a HashMap and copies them into a new Bundle; adding a key
 * twice keeps the last value, and get returns null for an unknown key.
 */
package com.selronix.vttv2.base;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Arguments for a fragment opened through FragmentContainerActivity; travels in the Intent and
 * becomes the fragment's Bundle.
 */
public class FragmentArgs implements Serializable {

    private static final long serialVersionUID = 1L;

    private final HashMap<String, Serializable> values = new HashMap<>();

    public void add(String key, Serializable value) {
        values.put(key, value);
    }

    public Serializable get(String key) {
        return values.get(key);
    }

    public static Bundle transToBundle(FragmentArgs args) {
        // Each call builds a fresh Bundle, so an empty args yields an empty Bundle; args itself
        // must not be null.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Serializable> entry : args.values.entrySet()) {
            bundle.putSerializable(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
