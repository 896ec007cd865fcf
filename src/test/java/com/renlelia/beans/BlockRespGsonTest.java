/*
 * Parses one canned block-list reply with plain Gson and checks each level of the nested beans:
 * the reply's code and message, its one block, that block's one video, and the video's two
 * episodes.
 */
package com.renlelia.beans;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class BlockRespGsonTest {
    /**
     * One block holding one video of two episodes; the episode URLs point at the loopback address
     * and are only compared as strings.
     */
    private static final String REPLY = "{\"code\":10000,\"message\":\"ok\",\"result\":[{\"block_id\":7,\"block_name\":\"Hot\","
            + "\"vod_list\":[{\"id\":11,\"vod_id\":101,\"title\":\"Sea\",\"type_pid\":2,\"map_list\":["
            + "{\"collection\":1,\"title\":\"01\",\"vod_url\":\"http://127.0.0.1/v/101/1.m3u8\"},"
            + "{\"collection\":2,\"title\":\"02\",\"vod_url\":\"http://127.0.0.1/v/101/2.m3u8\"}]}]}]}";

    @Test
    public void blockListReadsBackThroughGuardedGetters() {
        // A plain Gson with no registered adapters, so the JSON keys are mapped by the bean
        // classes alone.
        BlockResp resp = new Gson().fromJson(REPLY, BlockResp.class);
        assertEquals(10000, resp.getCode());
        assertEquals("ok", resp.getMessage());
        assertEquals(1, resp.getResult().size());

        BlockBean block = resp.getResult().get(0);
        assertEquals(7, block.getBlock_id());
        assertEquals("Hot", block.getBlock_name());
        assertEquals(1, block.getVod_list().size());

        VideosEntity video = block.getVod_list().get(0);
        assertEquals(11, video.getId());
        assertEquals(101, video.getVod_id());
        assertEquals("Sea", video.getTitle());
        assertEquals(2, video.getType_pid());

        List<VideoBean> episodes = video.getMap_list();
        assertEquals(2, episodes.size());
        assertEquals(1, episodes.get(0).getCollection());
        assertEquals("01", episodes.get(0).getTitle());
        // Only the first episode's URL is checked; the second episode is checked by collection and
        // title.
        assertEquals("http://127.0.0.1/v/101/1.m3u8", episodes.get(0).getVod_url());
        assertEquals(2, episodes.get(1).getCollection());
        assertEquals("02", episodes.get(1).getTitle());
    }
}
