// Stand-in for DanmakuFlameMaster (not served): Danmakus, the collection a parser returns.
package h.a.a.b.a.r;

public class f implements h.a.a.b.a.m {
}
