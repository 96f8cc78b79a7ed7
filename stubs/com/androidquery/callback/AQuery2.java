// Stand-in for AQuery2 (absent from android-query 0.25.9): only the members this app calls.
package com.androidquery.callback;

import android.content.Context;

import com.androidquery.AQuery;

public class AQuery2 extends AQuery {

    public AQuery2(Context context) {
        super(context);
    }
}
