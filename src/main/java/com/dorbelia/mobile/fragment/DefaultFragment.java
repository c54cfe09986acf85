/*
 * Concrete user fragment that adds nothing to BaseUserFragment's behavior.
 */
package com.dorbelia.mobile.fragment;

import com.zalvania.base.fragment.BaseUserFragment;

public class DefaultFragment extends BaseUserFragment {
}
