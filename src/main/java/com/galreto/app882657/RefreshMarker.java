/*
 * A marker interface with no methods.
 */
package com.galreto.app882657;

public interface RefreshMarker {

}
