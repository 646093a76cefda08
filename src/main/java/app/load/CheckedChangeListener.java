/*
 * Ties the load screen's start button to a checkbox. Checking it enables the button with the
 * selected background; unchecking disables it with the unselected one, so the button's look always
 * matches whether it can be pressed.
 */
package app.load;

import android.widget.CompoundButton;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.load.LoadView;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final LoadView view;

    public CheckedChangeListener(LoadView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            view.binding.startButton.setEnabled(true);
            view.binding.startButton.setBackground(view.getResources().getDrawable(R.drawable.top_shape_select));
        } else {
            view.binding.startButton.setEnabled(false);
            view.binding.startButton.setBackground(view.getResources().getDrawable(R.drawable.top_shape_no_select));
        }
    }
}
