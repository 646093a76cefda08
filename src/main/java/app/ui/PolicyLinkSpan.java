/*
 * A clickable text span that opens one of two web pages through an ACTION_VIEW intent. It draws
 * its text in the color resource top_666666 and without an underline.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.seltalix.fast.cleaner.R;

public class PolicyLinkSpan extends ClickableSpan {
    public Context context;
    public int linkType;

    @Override
    public void onClick(View view) {
        Intent intent;
        // A linkType of 0 opens the privacy page, and any other value, such as 1 or -1, opens the
        // terms page.
        if (0 == linkType)
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/privacy"));
        else
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/terms"));
        context.startActivity(intent);
    }


    public PolicyLinkSpan(Context context, int linkType) {
        this.context = context;
        this.linkType = linkType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link color and underline first, and the two lines after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.top_666666));
        ds.setUnderlineText(false);
    }
}
