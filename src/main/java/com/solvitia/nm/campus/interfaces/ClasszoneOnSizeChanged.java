/*
 * Single no-argument callback that tells a listener a size changed.
 */
package com.solvitia.nm.campus.interfaces;

public interface ClasszoneOnSizeChanged {

    void onSizeChanged();
}
