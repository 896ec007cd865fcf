package com.solvetia.page.history;

import com.idnivm.base.BaseFragment;

/**
 * The watch-history page; the detail screen marks it stale after saving an entry.
 */
public class HistoryFragment extends BaseFragment {
    private static boolean needRefresh;

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }
}
