/*
 * Shows four theme buttons; tapping one saves its number with Hawk under "theme", logs it with the
 * button's text and closes. The back arrow closes without saving, so the stored theme stays as it
 * was. onCreate runs initialize, which finds the views before the title and listeners use them.
 */
package com.belbetor.finalfakecall.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.orhanobut.hawk.Hawk;
import com.belbetor.finalfakecall.Helper.FirebaseAnalyticsHelper;
import com.belbetor.finalfakecall.R;

/**
 * Chooses the look of the call screen. The number stored under "theme" is the one CallActivity
 * reads: 1 new Samsung, 2 old Samsung, 3 Google, 4 Mi.
 */
public class ThemeActivity extends AppCompatActivity {

    /**
     * In the order of the numbers CallActivity reads, so a button's theme is its place plus 1.
     */
    private AppCompatButton[] themeButtons;
    private AppCompatImageView themeBackArrow;
    private AppCompatTextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        initialize();
    }

    /**
     * findViews must come first, because setUpActivity and setListener dereference the fields it
     * sets.
     */
    public void initialize() {
        findViews();
        setUpActivity();
        setListener();
    }

    public void findViews() {
        themeButtons = new AppCompatButton[]{
                findViewById(R.id.theme_sumsung_new),
                findViewById(R.id.theme_sumsung_old),
                findViewById(R.id.theme_google),
                findViewById(R.id.theme_mi)};
        themeBackArrow = findViewById(R.id.header_back);
        headerTitle = findViewById(R.id.header_title);
    }

    public void setUpActivity() {
        headerTitle.setText("theme");
    }

    public void setListener() {
        for (int i = 0; i < themeButtons.length; i++) {
            // Each listener captures its own final copy of the number, so the third button
            // (theme_google) always stores 3.
            final int theme = i + 1;
            themeButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hawk keeps the value after this screen closes, and each later tap overwrites
                    // the single "theme" entry.
                    Hawk.put("theme", theme);
                    FirebaseAnalyticsHelper.selectTheme(theme, ((AppCompatButton) view).getText().toString());
                    // Closing right after saving returns the user to the screen that opened this
                    // one.
                    finish();
                }
            });
        }

        themeBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
