/*
 * Builds thirteen public string constants when the class loads. Each one is decoded from the
 * single shared short table by a different helper's decode method. The table is handed out through
 * encodedChars, which gates it on NavConfigUtils.gateValue(). The class has no instances of its
 * own. Its only object is the Companion singleton, which holds no state.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.downlaod.ParcelLongReader;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.utils.Lists;

public final class AdPostion {
    // Encoded characters of the string constants below
    private static final short[] encoded = {491, 506, 506, 469, 483, 494, 1846, 1848, 1828, 1036, 1037, 1037, 1035, 3032, 2875, 2517, 789, 1909, 1132, 1133, 457, 1921, 636, 1401};
    public static final Companion Companion = new Companion();
    /**
     * Static initializers run in textual order, so the table declared above is already assigned
     * when these calls run; moving it below would hand them null. Each call's first two numbers
     * run end to end across all 24 entries: APPID uses 0 and 6, APPKey 6 and 3, BANNER 9 and 4,
     * and so on up to UPDATE at 23 and 1.
     */
    public static final String FEED_DETAIL = TextCodec.decode(encodedChars(), 14, 1, 2828);
    public static final String PLAY = ArrayCreatorDispatch.decode(encodedChars(), 21, 1, 1971);
    public static final String UPDATE = StringCodec.decode(encodedChars(), 23, 1, 1357);
    public static final String HOME_INSERT = ParcelLongReader.decode(encodedChars(), 18, 2, 1117);
    public static final String FEED_SEARCH = Lists.decode(encodedChars(), 17, 1, 1859);
    public static final String INSERT_SCREEN = ArrayCreatorDispatch.decode(encodedChars(), 20, 1, 497);
    public static final String FEED_PAUSE = ArrayCreatorDispatch.decode(encodedChars(), 16, 1, 812);
    public static final String BANNER = Flags.decode(encodedChars(), 9, 4, 1085);
    public static final String DOWNLOAD = ArrayCreatorDispatch.decode(encodedChars(), 13, 1, 3051);
    public static final String SPLASH = DecodeUtils.decode(encodedChars(), 22, 1, 589);
    public static final String APPID = CharAppender.decode(encodedChars(), 0, 6, 394);
    public static final String APPKey = NavConfigUtils.decode(encodedChars(), 6, 3, 1885);
    public static final String FEED_HOME = ParcelLongReader.decode(encodedChars(), 15, 1, 2528);

    /**
     * Returns the shared array itself while NavConfigUtils.gateValue() is zero or more, so callers
     * can write into it. A negative value gives null, including during the constant decoding
     * above.
     */
    public static short[] encodedChars() {
        if (0 <= NavConfigUtils.gateValue()) {
            return encoded;
        }
        return null;
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
