package com.dorbelia.mobile.view.yard;

import android.widget.EditText;

/**
 * One field of the yardage entry row; the fields of a row are chained, and the last has no next.
 */
public interface IYardsInput {

    EditText getInputView();

    boolean hasNext();
}
