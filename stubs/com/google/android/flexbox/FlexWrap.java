// Stand-in for Google flexbox-layout (not served for the support RecyclerView): only the members this app calls.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
