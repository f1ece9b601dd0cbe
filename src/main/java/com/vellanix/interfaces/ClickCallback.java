/*
 * An empty interface; TopChannelAdapter's constructor accepts one.
 */
package com.vellanix.interfaces;

public interface ClickCallback {
}
