/*
 * Click listener for the home second button; its constructor and click handler do nothing.
 */
package top.home;

import android.view.View;

public class HomeSecondClickListener implements View.OnClickListener {
    public HomeSecondClickListener(HomeFragment homeFragment){
    }
    @Override
    public void onClick(View v) {
    }
}
