/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.galreto.app882657;

public final class ProviderPlaceholder {

}
