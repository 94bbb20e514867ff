/*
 * Pages a fixed list of prebuilt views through a ViewPager. Each page's key object is the View
 * itself, so isViewFromObject compares by identity. instantiateItem and destroyItem add and remove
 * the list's view at that position.
 */
package org.fc.yunpay.user.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NoticeAdapter extends PagerAdapter {
    private List<View> mListViews;

    public NoticeAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    /**
     * 获取当前窗口界面数目
     */
    @Override
    public int getCount() {
        return mListViews.size();
    }

    /**
     * 判断是否由当前对象产生，使用官方给的参数就好
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /*将当前的view从ViewPager容器中删除*/
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));
    }

    /*instantiateItem方法主要用于将要显示的view加载到ViewPager容器中，
     * 然后第2个参数position是要显示页面的索引，加载完成之后还需要返回该view*/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added at child index 0 and returned as the page key, which keeps the
        // identity test in isViewFromObject true.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }
}
