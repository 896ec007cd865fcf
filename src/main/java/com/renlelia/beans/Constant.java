/*
 * Builds a single shared instance holding storage paths and short identifier strings, and
 * assembles two protocol page addresses on request. Every value is decoded from a slice of the
 * shared short table by a helper's decode(table, offset, length, key). The constructor fills
 * PATH_BASE, PATH_APK and seven one-element values. The two protocol getters join the host scheme,
 * a decoded segment, the app code and a decoded suffix. The static accessors return the table,
 * scheme, holder or app code only when their guard check passes, and null otherwise.
 */
package com.renlelia.beans;

import lib.base.host.HostConfig;
import com.solvetia.utils.AppInfo;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.downlaod.ParcelLongReader;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.utils.Lists;

public final class Constant {
    // Encoded string data; each value is decoded from an offset, a length and a key
    private static final short[] ENCODED = {340, 259, 287, 282, 271, 282, 1262, 1184, 1201, 1194, 1262, 3104, 834, 1448, 2355, 657, 1764, 2471, 2572, 2640, 2647, 2626, 2647, 2634, 2624, 2572, 2626, 2628, 2641, 2630, 2630, 2572, 789, 842, 840, 851, 844, 859, 846, 863, 788, 850, 846, 855, 854, 1424, 1484, 1483, 1502, 1483, 1494, 1500, 1424, 1502, 1496, 1485, 1498, 1498, 1424, 2645, 2582, 2581, 2589, 2579, 2580, 2602, 2568, 2581, 2574, 2581, 2585, 2581, 2582, 2644, 2578, 2574, 2583, 2582};
    /**
     * ENCODED is declared above INSTANCE, so it is set before this constructor runs during class
     * initialisation. Swapping the two would hand the constructor a null table.
     */
    public static final Constant INSTANCE = new Constant();
    /**
     * Storage root path followed by the decoded slice 0–5.
     */
    public String PATH_BASE;
    /**
     * Starts from Labels.pathBaseOf(this), then appends the decoded slice 6–10.
     */
    public String PATH_APK;
    public String INNER;
    public String ADAPI;
    public String CSJ;
    public String GDT;
    public String TaoDou;
    public String GroMore;
    public String OpenSet;

    /**
     * Pieces are appended in a fixed order: scheme, slice 18–31, app code, then slice 32–44. The
     * slices in use tile the 78-entry table with no gaps: 0–5, 6–10, 11 to 17 one each, 18–31,
     * 32–44, 45–58 and 59–77.
     */
    public String getProtocol_private() {
        StringBuilder builder = new StringBuilder();
        StringBuilderHelper.append(builder, getScheme());
        StringBuilderHelper.append(builder, FlagCheck.decode(getShortTable(), 18, 14, 2595));
        StringBuilderHelper.append(builder, getAppCode(getHolder()));
        StringBuilderHelper.append(builder, DecodeUtils.decode(getShortTable(), 32, 13, 826));
        return StringBuilderHelper.asString(builder);
    }

    /**
     * Same layout as getProtocol_private, but with slice 45–58 as the segment and slice 59–77 as
     * the suffix.
     */
    public String getProtocol_user() {
        StringBuilder builder = new StringBuilder();
        StringBuilderHelper.append(builder, getScheme());
        StringBuilderHelper.append(builder, NavConfigUtils.decode(getShortTable(), 45, 14, 1471));
        StringBuilderHelper.append(builder, getAppCode(getHolder()));
        StringBuilderHelper.append(builder, ParcelUtil.decode(getShortTable(), 59, 19, 2682));
        return StringBuilderHelper.asString(builder);
    }

    /**
     * PATH_BASE is assigned before the apk builder runs, because that builder reads from this
     * instance.
     */
    public Constant() {
        StringBuilder builder = new StringBuilder();
        Counter.append(builder, Lists.pathOf(FlagCheck.storageRoot()));
        StringBuilderHelper.append(builder, DecodeUtils.decode(getShortTable(), 0, 6, 379));
        this.PATH_BASE = StringBuilderHelper.asString(builder);
        StringBuilder apkBuilder = new StringBuilder();
        StringBuilderHelper.append(apkBuilder, Labels.pathBaseOf(this));
        StringBuilderHelper.append(apkBuilder, StringCodec.decode(getShortTable(), 6, 5, 1217));
        this.PATH_APK = StringBuilderHelper.asString(apkBuilder);
        // Offsets 11 to 17 each decode a single table entry, each with its own key.
        this.INNER = ArrayCreatorDispatch.decode(getShortTable(), 11, 1, 3088);
        this.ADAPI = FlagCheck.decode(getShortTable(), 12, 1, 883);
        this.CSJ = TextCodec.decode(getShortTable(), 13, 1, 1434);
        this.GDT = NavConfigUtils.decode(getShortTable(), 14, 1, 2304);
        this.TaoDou = ParcelLongReader.decode(getShortTable(), 15, 1, 677);
        this.GroMore = Flags.decode(getShortTable(), 16, 1, 1745);
        this.OpenSet = ParcelLongReader.decode(getShortTable(), 17, 1, 2449);
    }

    /**
     * Returns AppInfo.INSTANCE when Labels.guard() is zero or more, and null otherwise.
     */
    public static AppInfo getHolder() {
        if (Labels.guard() >= 0) {
            return AppInfo.INSTANCE;
        }
        return null;
    }

    /**
     * Returns the table only when Flags.guard() is exactly 0; every decode call in this class
     * receives its result.
     */
    public static short[] getShortTable() {
        if (Flags.guard() == 0) {
            return ENCODED;
        }
        return null;
    }

    public static String getScheme() {
        if (Counter.guard() >= 0) {
            return HostConfig.scheme;
        }
        return null;
    }

    /**
     * Returns null when TextCodec.guard() is positive; otherwise it casts holder to AppInfo and
     * reads appCode.
     */
    public static String getAppCode(Object holder) {
        if (TextCodec.guard() > 0) {
            return null;
        }
        return ((AppInfo) holder).appCode;
    }
}
