/*
 * Feeds a banner list to the carousel, giving its count and image URLs, and logs each click with
 * tracking before asking the activity's navigator to open the clicked banner.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.jd.lib.charge.view.widget.CarouselPagerAdapter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * The position passed to each method must index the list; null entries are tolerated for the image
 * and link strings.
 */
final class BannerClickAdapter implements CarouselPagerAdapter.CarouselDataSource
{
    final MvpBaseActivity    activity;
    final List<Banner.BannersListBean> banners;
    final boolean                      showLabel;

    BannerClickAdapter(final MvpBaseActivity activity, final List<Banner.BannersListBean> banners, final boolean showLabel)
    {
        this.activity   = activity;
        this.banners    = banners;
        this.showLabel  = showLabel;
    }

    @Override
    public final int    getCount2()
    {
        // The carousel takes its page count straight from the list size, so an empty list gives no
        // pages.
        return banners.size();
    }

    @Override
    public final String  getImageUrl(final int position)
    {
        // A null entry yields an empty URL instead of throwing.
        return (null == banners.get(position)) ? "" : banners.get(position).imgUrl;
    }

    @Override  //此方法点击轮播图的时候触发
    public final void    onItemClick(final int position)
    {
        final String linkUrl = (null == banners.get(position)) ? "" : banners.get(position).linkUrl;

        // The event detail joins position, link and label flag; position 2, link "x" and showLabel
        // true give "2_x_1".
        JDMtaUtils.onClickWithPageId(activity, "Recharge_FocusPic", "ChargeActivity", position + "_" + linkUrl + "_" + (showLabel ? "1" : "0"), "Charge_HomeMain");

        ((ChargeNavigator) activity.getNavigator()).openBanner(activity.getApplicationContext(), banners.get(position));
    }
}
