// Stand-in for Google flexbox-layout (not served for the support RecyclerView): only the members this app calls.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
