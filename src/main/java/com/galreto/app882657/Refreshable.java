package com.galreto.app882657;
// PLACEHOLDER (section 5)
public interface Refreshable {
}
