// Stand-in for the XBanner library's banner-item base (SimpleBannerInfo), under its obfuscated name.
package b.p.a.a.d;

public abstract class a {
    public abstract Object getXBannerUrl();
}
