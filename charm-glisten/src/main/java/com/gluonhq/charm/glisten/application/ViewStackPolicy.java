package com.gluonhq.charm.glisten.application;

/**
 * Whether switching views records the view that is left, so the back key returns to it.
 */
public enum ViewStackPolicy {
    /** The view that is left is recorded in the back stack. */
    USE,
    /** The view that is left is not recorded. */
    SKIP
}
