package com.dorbelia.mobile.fragment;

/**
 * Adds no members of its own to BaseUserFragment.
 */
public class DefaultFragment extends BaseUserFragment {
}
