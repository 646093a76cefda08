/*
 * Routes taps on the home feature list by position to other screens and finishes the host activity
 * each time. Each handled position sets the fragment's suppressRefresh so that a late banner is
 * not shown. Positions 1 to 3 open the same activity with topTypeId equal to the position.
 */
package top.home;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.appManager.ManagerView;
import com.seltalix.top.cleaner.life.TopSe;

import listener.ItemClickListener;
import recycler.QuickAdapter;

public class HomeItemClickListener implements ItemClickListener {
    /**
     * Fragment whose activity starts the screens and whose suppressRefresh flag is set.
     */
    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment homeFragment) {
        this.fragment=homeFragment;
    }

    @Override
    public void onItemClick(@NonNull QuickAdapter<?, ?> adapter, View view, int position) {
        // Positions follow the order of HomeFragment.homeItems; positions outside 0 to 4 do
        // nothing.
        switch (position) {
            case 0:
                // Position 0 starts the TopSe service, then reuses HomeFragment.openCleanView,
                // which sets the flag and finishes the activity.
                fragment.getActivity().startService(new Intent(fragment.getActivity(), TopSe.class));
                HomeFragment.openCleanView(fragment);
                break;
            case 1:
                fragment.startActivity(new Intent(fragment.getActivity(), AnimalAActivity.class).putExtra("topTypeId",1));

                fragment.getActivity().finish();
                // Here the flag is set after finishing; positions 2 to 4 set it before starting
                // the next screen.
                fragment.suppressRefresh = true;
                break;
            case 2:
                fragment.suppressRefresh = true;
                fragment.startActivity(new Intent(fragment.getActivity(), AnimalAActivity.class).putExtra("topTypeId", 2));
                fragment.getActivity().finish();
                break;
            case 3:
                fragment.suppressRefresh = true;

                fragment.startActivity(new Intent(fragment.getActivity(), AnimalAActivity.class).putExtra("topTypeId", 3));

                fragment.getActivity().finish();
                break;
            case 4:
                fragment.suppressRefresh = true;
                fragment.startActivity(new Intent(fragment.getActivity(), ManagerView.class));
                fragment.getActivity().finish();
                break;
            default:
                break;
        }
    }


}
