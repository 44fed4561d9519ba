/*
 * Receives the region text a user picks from the selection popup.
 */
package com.garlanix.jcpt.ui.drivinglicense;

public interface RegionSelectListener {

    public void onSelectContent(String regionContent);
}
