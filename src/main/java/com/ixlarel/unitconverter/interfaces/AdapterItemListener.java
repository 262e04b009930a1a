/*
 * Callback for list item events: a checkbox toggle, and a click with its position.
 */
package com.ixlarel.unitconverter.interfaces;

import android.view.View;

public interface AdapterItemListener {
    void onCheckedChanged(Object object, boolean isChecked);
    void onClicked(View view, int position, Object object);

}
