// Stand-in for DanmakuFlameMaster (not served): BaseDanmakuParser; e() parses the danmaku source.
package h.a.a.b.b;

public abstract class a {
    protected abstract h.a.a.b.a.m e();

    public h.a.a.b.a.m parse() {
        return e();
    }
}
