// Stand-in for BoomMenu (com.nightonke:boommenu, not served): only the members this app calls.
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
