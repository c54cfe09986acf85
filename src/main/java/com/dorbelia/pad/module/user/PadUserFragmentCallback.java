/*
 * Final holder of a PadUserFragment reference, created by that fragment in onViewReady.
 */
package com.dorbelia.pad.module.user;

import com.dorbelia.mobile.utility.EmptyMarker;

public final class PadUserFragmentCallback implements EmptyMarker {

    public final PadUserFragment fragment;

    public PadUserFragmentCallback(PadUserFragment fragment) {
        this.fragment = fragment;
    }
}
