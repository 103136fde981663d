/*
 * Shows the namebtn image as its whole content and finishes itself after SPLASH_MILLIS, which
 * returns to whatever started it.
 */
package zennovio.progle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Shown over MainActivity at start; it closes itself after a short delay.
 */
public class SplashActivity extends Activity {
    /**
     * The delay in milliseconds; StartTest idles the looper for two seconds to get past it.
     */
    private static final int SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.namebtn);
        setContentView(logo);

        // The Handler posts to the looper of the thread running onCreate, so finish runs there
        // once the delay passes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
