package com.solvetia;

/**
 * Ids of the variables that layouts bind.
 */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 10;
}
