/*
 * Marker with no methods, bounding BindableController's model type.
 */
package com.dorbelia.mobile.base;

public interface ControllerView {

}
