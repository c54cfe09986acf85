/*
 * Marker with no methods, bounding BaseController2's model type.
 */
package com.dorbelia.mobile.base;

public interface ControllerModel {

}
