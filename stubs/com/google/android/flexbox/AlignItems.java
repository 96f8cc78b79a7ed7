// Stand-in for Google flexbox-layout (not served for the support RecyclerView): only the members this app calls.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
