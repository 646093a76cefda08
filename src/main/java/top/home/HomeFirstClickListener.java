/*
 * Click listener for the home first button; its constructor and click handler do nothing.
 */
package top.home;

import android.view.View;

public class HomeFirstClickListener implements View.OnClickListener {
    public HomeFirstClickListener(HomeFragment homeFragment){
    }

    @Override
    public void onClick(View v) {
    }
}
