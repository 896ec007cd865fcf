/*
 * Carries a selected tab number as an event and exposes the tab constants through several
 * accessors. The tabX() helpers return a constant when their guard check passes and 0 otherwise.
 * eventCode() and tabValue() return TAB_MINE and TAB_HOME with no check. Companion delegates each
 * getter to a helper in another class.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.utils.Lists;

public class HomeTabEvent {
    public static Companion Companion = new Companion();
    /**
     * Values run HOME 1, RANK 2, CATE 3, SHARE 4, MINE 5, though they are declared out of that
     * order. They are not final, so assigning one changes what every accessor here returns.
     */
    public static int TAB_HOME = 1;
    public static int TAB_RANK = 2;
    public static int TAB_MINE = 5;
    public static int TAB_SHARE = 4;
    public static int TAB_CATE = 3;
    private int tab;

    public static int tabMine() {
        return FlagCheck.guard() <= 0 ? TAB_MINE : 0;
    }

    public static int tabHome() {
        return DecodeUtils.guard() < 0 ? TAB_HOME : 0;
    }

    public static int tabShare() {
        return Lists.guard() <= 0 ? TAB_SHARE : 0;
    }

    public static int tabRank() {
        return ArrayCreatorDispatch.guard() >= 0 ? TAB_RANK : 0;
    }

    public static int tabCate() {
        return Lists.guard() <= 0 ? TAB_CATE : 0;
    }

    public static int eventCode() {
        return TAB_MINE;
    }

    public static int tabValue() {
        return TAB_HOME;
    }

    /**
     * Returns the stored tab only when ModeCheck.guard() is negative, and 0 otherwise.
     */
    public static int tabOf(Object o) {
        return ModeCheck.guard() < 0 ? ((HomeTabEvent) o).tab : 0;
    }

    public int getTab() {
        return tabOf(this);
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    /**
     * Stores any int as given; no check ties it to the range 1–5.
     */
    public HomeTabEvent(int tab) {
        this.tab = tab;
    }

    /**
     * Each getter returns whatever its named helper returns rather than reading the static fields
     * above.
     */
    public static class Companion {
        private Companion() {
        }

        public int getTAB_HOME() {
            return Flags.homeTab();
        }

        public int getTAB_RANK() {
            return CharAppender.rankTab();
        }

        public int getTAB_MINE() {
            return ParcelUtil.mineTab();
        }

        public int getTAB_SHARE() {
            return FlagCheck.shareTab();
        }

        public int getTAB_CATE() {
            return Counter.cateTab();
        }
    }
}
