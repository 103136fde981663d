/*
 * Hosts the main screen, which swaps four fragments into a single container through a navigation
 * drawer and makes the user press back twice to exit. onCreate sets an OK result, may start a
 * splash screen on top, builds each fragment once and shows the one chosen by the "item" extra.
 * Drawer clicks and back presses both replace the container's content with one of those stored
 * instances. A first back press on the main fragment sets a flag, and a delayed handler message
 * clears it two seconds later. Any drag of the drawer hides the soft keyboard.
 */
package zennovio.progle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Calendar;

public class MainActivity extends ActionBarActivity implements DrawerLayout.DrawerListener {
    private static final int BACKKEY_TIMEOUT = 2;      // 뒤로가기 키 유지 시간, 첫번째 누른이후 터치가 있어야 하는 초
    private static final int MSG_TIMER_EXPIRED = 1;
    private static final int MILLIS_IN_SEC = 1000;
    MainFragment fragMain;
    SettingFragment fragSetting;
    AdvancedFragment fragAdvanced;
    HelpFragment fragHelp;
    int splashflag = 0;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    Intent returnIntent;
    private String[] navigationDrawerItemTitles;
    private boolean isBackKeyPressed = false;
    private long currentTimeByMillis = 0;


    /**
     * The handler runs on the thread that creates the activity. Its only message comes from
     * startTimer, and it clears the flag so that the next back press starts a new two-second
     * window.
     */
    private Handler backTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_TIMER_EXPIRED:
                    isBackKeyPressed = false;
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        returnIntent = new Intent();
        // The result is set before anything else and is never changed later, so a caller that
        // started this activity for a result gets RESULT_OK however it closes.
        setResult(RESULT_OK, returnIntent);

        // The splash starts unless the caller passed splash = 1 or the activity is being recreated;
        // this activity still builds its layout below it.
        if (savedInstanceState == null && getIntent().getIntExtra("splash", 0) != 1){
            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
        }

        setContentView(R.layout.activity_main);

        // These instances are created once and reused. The isVisible checks in onBackPressed only
        // work because every replace uses these same objects.
        fragMain = MainFragment.newInstance();
        fragAdvanced = AdvancedFragment.newInstance();
        fragSetting = SettingFragment.newInstance();
        fragHelp = HelpFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_activity_main, fragMain).commit();

        mDrawerList = (ListView)findViewById(R.id.lv_activity_main);
        mDrawerLayout = (DrawerLayout)findViewById(R.id.dl_activity_main);

        // Each array index is the list position that selectItem receives. Index 0 matches no case
        // there, so tapping it only closes the drawer.
        ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[5];
        drawerItem[0] = new ObjectDrawerItem(R.drawable.namebtn);
        drawerItem[1] = new ObjectDrawerItem(R.drawable.simbtn);
        drawerItem[2] = new ObjectDrawerItem(R.drawable.advanbtn);
        drawerItem[3] = new ObjectDrawerItem(R.drawable.settingbtn);
        drawerItem[4] = new ObjectDrawerItem(R.drawable.helpbtn);

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.listview_item, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        mDrawerLayout.setDrawerListener(this);

        // The extra defaults to 1, which commits the main fragment again. A value outside 1 to 4
        // leaves the fragment committed above.
        selectItem(getIntent().getIntExtra("item", 1));
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // We pass the position that was clicked
            selectItem(position);
        }
    }

    private void selectItem(int position) {
        switch (position)
        {
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_activity_main, fragMain).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_activity_main, fragAdvanced).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_activity_main, fragSetting).commit();
                break;
            case 4:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_activity_main, fragHelp).commit();
                break;
        }

        // Close the drawer
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    @Override
    public void onBackPressed() {
        // For example, a first press at t=0 shows the toast and schedules the flag to clear at
        // 2000 ms. A second press at t=1500 passes 1500 <= 0 + 2000 and finishes the activity.
        if (fragMain.isVisible() && !mDrawerLayout.isDrawerVisible(mDrawerList)) {
            if (!isBackKeyPressed) {
                isBackKeyPressed = true;
                currentTimeByMillis = Calendar.getInstance().getTimeInMillis();
                Toast.makeText(this, getString(R.string.mainactivity_back), Toast.LENGTH_SHORT).show();
                startTimer();
            }
            else {
                // The handler normally clears the flag at the deadline, so this time check only
                // guards presses that arrive just after it but before the message runs.
                if (Calendar.getInstance().getTimeInMillis() <= currentTimeByMillis + BACKKEY_TIMEOUT * MILLIS_IN_SEC) {
                    finish();
                    //진짜 종료
                }
            }
        }
        else if(mDrawerLayout.isDrawerVisible(mDrawerList)){
            // While the flag is set, within two seconds of a first press on the main fragment,
            // back presses in this state and the next one do nothing.
            if(!isBackKeyPressed){
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        }
        else if(fragAdvanced.isVisible() || fragSetting.isVisible() || fragHelp.isVisible()){
            if(!isBackKeyPressed) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_activity_main, fragMain).commit();
            }
        }

    }

    private void startTimer() {
        backTimerHandler.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACKKEY_TIMEOUT * MILLIS_IN_SEC);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The drawer calls this repeatedly while it is being dragged. With no focused view there
        // is no window token, so nothing is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(),0);
        }

    }

    /**
     * This callback and the two after it are left empty; DrawerListener requires them.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
