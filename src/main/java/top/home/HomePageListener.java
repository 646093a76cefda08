/*
 * Page-change callback for a ViewPager2; the constructor ignores the activity and both overridden
 * callbacks do nothing.
 */
package top.home;

import androidx.viewpager2.widget.ViewPager2;

import com.seltalix.top.cleaner.home.MainActivity;

public class HomePageListener extends ViewPager2.OnPageChangeCallback {
    public HomePageListener(MainActivity mainActivity) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

}
