package com.seltalix.top.cleaner.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.clean.PrefsHelper;
import app.ui.PolicyLinkSpan;

@RunWith(RobolectricTestRunner.class)
public class LoadViewTest {

    @Test
    public void firstRunGuideGatesAgreeAndOpensMain() {
        LoadView view = Robolectric.buildActivity(LoadView.class).setup().get();
        assertEquals(View.VISIBLE, view.binding.guideLayout.getVisibility());
        assertFalse(view.binding.startButton.isEnabled());

        view.binding.agreeCheckBox.setChecked(true);
        assertTrue(view.binding.startButton.isEnabled());
        view.binding.agreeCheckBox.setChecked(false);
        assertFalse(view.binding.startButton.isEnabled());

        SpannableString text = (SpannableString) view.binding.privacyText.getText();
        PolicyLinkSpan[] links = text.getSpans(0, text.length(), PolicyLinkSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(view.binding.privacyText);
        Intent browser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());

        view.binding.agreeCheckBox.setChecked(true);
        view.binding.startButton.performClick();
        assertFalse((boolean) PrefsHelper.getPref("top_isF", true));
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }
}
