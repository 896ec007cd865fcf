package com.idnivm.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the pages that tabs and pagers show.
 */
public class BaseFragment extends Fragment {
}
