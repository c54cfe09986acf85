/*
 * Callback that receives the ids chosen in a selection, as a list of Long values.
 */
package com.dorbelia.mobile.order;

import java.util.List;

/**
 * @InterfaceName: IdsCallback
 */
public interface IdsCallback {

    void onIdsSelected(List<Long> selectedIds);

}
