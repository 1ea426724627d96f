package iCode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A description that shows its first lines and opens to the whole text when tapped.
 */
public class SeeMoreTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaxLines(getMaxLines() == COLLAPSED_LINES ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    public void setContent(String content) {
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }
}
