package com.ey.eyreporting.android.foliomodel;

/**
 * The base of what an overlay's binding does.
 */
public abstract class BaseOverlayAction {
}
