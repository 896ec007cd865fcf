/*
 * Supplies string keys, each decoded at class load from a slice of one shared short table by one
 * of several decode helpers, given the table, a start offset, a length and a number. Three keys
 * are prefixed with the current date, which is formatted once when the class loads, so they differ
 * between loads on different days but stay fixed within one process. Its instance getters and
 * setters read and write the same static fields as the static ...Value() methods, and those
 * methods return null whenever their check fails.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.downlaod.ParcelLongReader;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.utils.Lists;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SPKey {

    // encoded key data; must be initialized before any decode call below
    private static final short[] KEY_SHORTS = {
            1620, 1618, 1607, 1616, 1616, 1642, 1605, 1607, 1628, 1603, 1620, 1601, 1616, 2880, 2883, 2883, 2882,
            2884, 2887, 2885, 2893, 2937, 2885, 2889, 2899, 2888, 2898, 1729, 1734, 1754, 1757, 1782, 1732, 1736,
            1728, 1735, 1782, 1736, 1753, 1728, 1752, 1759, 1731, 1732, 1775, 1757, 1745, 1753, 1758, 1775, 1746,
            1745, 1747, 1755, 1733, 1728, 3064, 3071, 3043, 3044, 3023, 3069, 3057, 3065, 3070, 3023, 3057, 3040,
            3065, 3023, 3043, 3044, 3057, 3044, 3065, 3059, 1617, 1622, 1611, 1629, 1610, 1612, 1639, 1611, 1627,
            1610, 1629, 1629, 1622, 1639, 1617, 1622, 1612, 1629, 1610, 1614, 1625, 1620, 416, 447, 434, 435, 441,
            393, 434, 441, 417, 440, 442, 441, 439, 434, 393, 437, 441, 419, 440, 418, 425, 438, 443, 442, 432,
            384, 428, 442, 435, 442, 444, 427, 442, 443, 384, 428, 424, 438, 427, 444, 439, 1142, 1140, 1140, 1144,
            1122, 1145, 1123, 864, 869, 834, 878, 879, 871, 872, 870, 1711, 1726, 1726, 1690, 1697, 1701, 1707, 1696,
            2395, 2396, 2372, 2395, 2374, 2391, 2417, 2397, 2390, 2391, 2689, 2694, 2718, 2689, 2716, 2701, 2743, 2717,
            2714, 2692, 747, 742, 754, 745, 740, 751, 708, 744, 754, 745, 755, 880, 818, 880, 863, 867, 879, 878,
            870, 873, 871, 863, 883, 884, 882, 779, 787, 788, 789, 798, 804, 779, 798, 777, 790, 786, 776, 776, 788,
            789, 286, 285, 266, 828, 811, 813, 801, 828, 810, 811, 785, 830, 802, 815, 823, 785, 838, 861, 852, 839,
            848, 874, 832, 839, 857, 874, 2435, 2435, 2435, 2435, 2519, 2487, 2487, 2519, 2462, 2462, 2395, 2390,
            2370, 2393, 2388, 2399, 2420, 2392, 2370, 2393, 2371, 1770, 1745, 1782, 1754, 1755, 1747, 1756, 1746,
            3153, 3177, 3195, 3183, 3168, 3153, 3168, 3169, 3194, 3175, 3181, 3179, 2376, 2394, 2382, 2369, 2416,
            2369, 2368, 2395, 2374, 2380, 2378, 2416, 2369, 2368, 1792, 1807, 1802, 1803, 1849, 1800, 1801, 1810,
            1807, 1797, 1795, 2318, 2340, 2337, 2358, 2339, 2352, 2357, 2356, 2318, 2357, 2360, 2352, 2365, 2366,
            2358, 1854, 1830, 1825, 1824, 1835, 1809, 1854, 1835, 1852, 1827, 1831, 1853, 1853, 1825, 1824};

    //启动次数
    public static String launchCount = ParcelLongReader.decode(keyShorts(), 182, 11, 647);
    /**
     * Public and non-final, so any class can reassign these keys after initialization.
     */
    public static String  p2p_config_str        = ParcelLongReader.decode(keyShorts(), 193, 14, 768);
    public static String  share_url             = CharAppender.decode(keyShorts(), 238, 10, 821);
    public static String  phonePermisson        = TextCodec.decode(keyShorts(), 207, 15, 891);
    public static String  psd                   = FlagCheck.decode(keyShorts(), 222, 3, 366);


    public static SPKey INSTANCE = new SPKey();
    /**
     * Every decode call receives this result: the table when ModeCheck.modeValue() is negative,
     * and null when it is zero or positive.
     */
    public static short[] keyShorts() {
        return ModeCheck.modeValue() >= 0 ? null : KEY_SHORTS;
    }

    /**
     * Slices follow one another in the table: this reads 13 entries at indices 0 to 12,
     * FEEDBACK_COUNT starts at 13 and reads 14 up to 26, and HOST_MAIN begins at 27; across all
     * calls the slices run without gaps or overlap from 0 to 343.
     */
    public static String  AGREE_PRIVATE        = Labels.decode(keyShorts(), 0, 13, 1589);
    public static String  FEEDBACK_COUNT       = StringBuilderHelper.decode(keyShorts(), 13, 14, 2854);
    //观看历史记录
    public static String  recorde_play          = ParcelLongReader.decode(keyShorts(), 225, 13, 846);

    public static String  inviteCode            = ArrayCreatorDispatch.decode(keyShorts(), 162, 10, 2354);
    public static String  invite_url             = DecodeUtils.decode(keyShorts(), 172, 10, 2792);

    public static String  account               = Labels.decode(keyShorts(), 139, 7, 1047);
    public static String  appToken              = CharAppender.decode(keyShorts(), 154, 8, 1742);

    public static String adConfig = DecodeUtils.decode(keyShorts(), 146, 8, 769);

    public static String HOST_MAIN = StringBuilderHelper.decode(keyShorts(), 27, 13, 1705);

    public static String HOST_MAIN_STATIC = StringCodec.decode(keyShorts(), 56, 20, 2960);

    public static String HOST_MAIN_BACKUP = StringBuilderHelper.decode(keyShorts(), 40, 16, 1712);

    public static String VIDEO_SELECTED_SWITCH = ModeCheck.decode(keyShorts(), 118, 21, 479);

    public static String VIDEO_DOWNLOAD_COUNT = TextCodec.decode(keyShorts(), 98, 20, 470);

    public static String INSERT_SCREEN_INTERVAL = ParcelLongReader.decode(keyShorts(), 76, 22, 1592);

    /**
     * Static initializers run top to bottom, so today is set here before the static block reads it
     * through todayValue(); the format pattern comes from entries 248 to 257, and new Date() is
     * taken once, at class load.
     */
    private static String today = Lists.formatDate(new SimpleDateFormat(StringBuilderHelper.decode(keyShorts(), 248, 10, 2554)),
            new Date());

    private static String resetDayAdConf ;

    private static String guanNotice ;
    private static String guanNoticeNo;
    private static String film_notice;
    private static String upgrade_dialog;

    static {
        // Replaces the value launchCount got from entries 182 to 192, so after class
        // initialization it holds the decode of entries 258 to 268.
        launchCount = StringBuilderHelper.decode(keyShorts(), 258, 11, 2359);
        // Builds the key as today's date followed by the decoded suffix from entries 269 to 276;
        // the same date-plus-suffix pattern produces guanNotice and upgrade_dialog below.
        StringBuilder resetDayAdConfStr = new StringBuilder();
        StringBuilderHelper.append(resetDayAdConfStr, todayValue());
        StringBuilderHelper.append(resetDayAdConfStr, ParcelLongReader.decode(keyShorts(), 269, 8, 1717));
        resetDayAdConf = StringBuilderHelper.build(resetDayAdConfStr);


        StringBuilder gong = new StringBuilder();
        StringBuilderHelper.append(gong, todayValue());
        StringBuilderHelper.append(gong, ParcelLongReader.decode(keyShorts(), 277, 12, 3086));
        guanNotice = StringBuilderHelper.build(gong);
        // Unlike guanNotice, this key has no date prefix, so it keeps one value across days.
        guanNoticeNo = Lists.decode(keyShorts(), 289, 14, 2351);

        film_notice = Labels.decode(keyShorts(), 303, 11, 1894);


        StringBuilder upgarde = new StringBuilder();
        StringBuilderHelper.append(upgarde, todayValue());
        StringBuilderHelper.append(upgarde, ParcelLongReader.decode(keyShorts(), 314, 15, 2385));
        upgrade_dialog = StringBuilderHelper.build(upgarde);


        // Overwrites the value phonePermisson received from entries 207 to 221 with the decode of
        // entries 329 to 343.
        phonePermisson = ArrayCreatorDispatch.decode(keyShorts(), 329, 15, 1870);
    }

    /**
     * Private, so outside code cannot construct more objects; INSTANCE serves the bean-style
     * getters and setters.
     */
    private SPKey(){
    }

    public String getFilm_notice() {
        return filmNoticeValue();
    }

    /**
     * Writes the shared static field, so the new value is seen by filmNoticeValue() and every
     * caller, not just this instance.
     */
    public  void setFilm_notice(String film_notice) {
        SPKey.film_notice = film_notice;
    }

    /**
     * Returns the stored key only when TextCodec.textFlag() is negative; zero or positive yields
     * null.
     */
    public static String guanNoticeNoValue() {
        return TextCodec.textFlag() >= 0 ? null : guanNoticeNo;
    }

    public static String guanNoticeValue() {
        return CharAppender.appendFlag() < 0 ? null : guanNotice;
    }

    public String getGuanNoticeNo() {
        return guanNoticeNoValue();
    }

    public void setGuanNoticeNo(String guanNoticeNo) {
        SPKey.guanNoticeNo = guanNoticeNo;
    }

    public String getGuanNotice() {
        return guanNoticeValue();
    }

    public void setGuanNotice(String guanNotice) {
        SPKey.guanNotice = guanNotice;
    }



    public static String launchCountValue() {
        return FlagCheck.checkFlag() >= 0 ? null : launchCount;
    }

    public String getLaunchCount() {
        return launchCountValue();
    }

    public String getResetDayAdConf() {
        return resetDayAdConfValue();
    }


    public String getToday() {
        return todayValue();
    }

    public static String filmNoticeValue() {
        return Labels.labelFlag() < 0 ? null : film_notice;
    }

    /**
     * Shares the Labels.labelFlag() check with filmNoticeValue(): a negative flag makes both null,
     * while zero or positive returns the date fixed at class load.
     */
    public static String todayValue() {
        return Labels.labelFlag() < 0 ? null : today;
    }

    public String getUpgrade_dialog() {
        return upgradeDialogValue();
    }

    public static String upgradeDialogValue() {
        // Returns upgrade_dialog only when dispatchFlag() is positive; at zero it is null.
        return ArrayCreatorDispatch.dispatchFlag() > 0 ? upgrade_dialog : null;
    }

    public void setUpgrade_dialog(String upgrade_dialog) {
        SPKey.upgrade_dialog = upgrade_dialog;
    }

    /**
     * Returns the date-prefixed key only when StringBuilderHelper.helperFlag() is positive.
     */
    public static String resetDayAdConfValue() {
        return StringBuilderHelper.helperFlag() > 0 ? resetDayAdConf : null;
    }
}
