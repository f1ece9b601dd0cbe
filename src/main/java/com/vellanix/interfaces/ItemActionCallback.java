/*
 * Receives a list position and an action string from ApiHelper.openChannel.
 */
package com.vellanix.interfaces;

public interface ItemActionCallback {
    void onItemAction(int itemPosition, String action);
}
