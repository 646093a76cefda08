/*
 * Exposes the Lottie animation view and the message text of activity_animal_aactivity, each found
 * once by id in the constructor; an id missing from the layout leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.seltalix.fast.cleaner.R;

/**
 * Views of the activity_animal_aactivity layout that the code reads.
 */
public class ActivityAnimalAactivityBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView messageText;

    public ActivityAnimalAactivityBinding(View root) {
        super(root);
        animationView = root.findViewById(R.id.animationView);
        messageText = root.findViewById(R.id.messageText);
    }
}
