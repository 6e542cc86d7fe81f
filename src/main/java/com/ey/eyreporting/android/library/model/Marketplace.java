package com.ey.eyreporting.android.library.model;

/**
 * The possible marketplaces for products.
 */
public enum Marketplace {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
     */
    AMAZON, GOOGLE, SAMSUNG, NONE
}
