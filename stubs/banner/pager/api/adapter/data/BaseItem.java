// Stand-in for the XBanner library's banner-item base (SimpleBannerInfo): an item gives the banner its image.
package banner.pager.api.adapter.data;

public abstract class BaseItem {
    public abstract Object getXBannerUrl();
}
