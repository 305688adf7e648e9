/*
 * Adds no methods to Refreshable; it only gives that interface another name.
 */
package com.galreto.app882657;

public interface RefreshStateListener extends Refreshable {
}
