/*
 * Checks that every preference key SPKey provides, from its static fields and from the getters on
 * its instance, is non-null, non-empty, printable ASCII without spaces, and different from all the
 * others.
 */
package com.renlelia.beans;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SPKeyTest {
    @Test
    public void hiddenKeysComeOutNonEmptyAndDistinct() {
        SPKey spKey = SPKey.INSTANCE;
        List<String> keys = Arrays.asList(SPKey.launchCount, SPKey.p2p_config_str, SPKey.share_url,
                SPKey.phonePermisson, SPKey.psd, SPKey.AGREE_PRIVATE, SPKey.FEEDBACK_COUNT, SPKey.recorde_play,
                SPKey.inviteCode, SPKey.invite_url, SPKey.account, SPKey.appToken, SPKey.adConfig, SPKey.HOST_MAIN,
                SPKey.HOST_MAIN_STATIC, SPKey.HOST_MAIN_BACKUP, SPKey.VIDEO_SELECTED_SWITCH,
                SPKey.VIDEO_DOWNLOAD_COUNT, SPKey.INSERT_SCREEN_INTERVAL, spKey.getResetDayAdConf(),
                spKey.getGuanNotice(), spKey.getGuanNoticeNo(), spKey.getFilm_notice(), spKey.getUpgrade_dialog());
        for (String key : keys) {
            assertNotNull(key);
            assertFalse(key.isEmpty());
            // Accepts only characters from '!' to '~'; a space, a control character or any
            // non-ASCII character fails the key.
            assertTrue(key.chars().allMatch(c -> c > ' ' && c < 0x7f));
        }
        // A set drops duplicates, so equal sizes mean no two keys share a value.
        assertEquals(keys.size(), new HashSet<>(keys).size());
        // The static field and its getter must give the same key.
        assertEquals(SPKey.launchCount, spKey.getLaunchCount());
    }
}
