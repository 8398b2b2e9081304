/*
 * Hosts four fragments behind a TabLayout whose labels come from the main_tabs array, in fragment
 * order. show hides the current fragment and shows or adds the chosen one in a single transaction.
 * Each fragment is therefore created once and keeps its state while hidden. The activity stays
 * registered on the EventBus from onCreate to onDestroy.
 */
package com.allalin.delivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allalin.delivery.R;
import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.ui.fragment.attestation.AttestationFragment;
import com.allalin.delivery.ui.fragment.infomanage.InfoManageFragment;
import com.allalin.delivery.ui.fragment.my.MyFragment;
import com.allalin.delivery.ui.fragment.order.NewOrderFragment;
import com.allalin.delivery.utils.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Tabs for orders, tanks, attestations and the user's own page. EXITANDLOGIN ends the session.
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * Array index equals tab position, so main_tabs must list its labels in this same order or a
     * tab opens the wrong screen.
     */
    private final Fragment[] fragments = {new NewOrderFragment(), new InfoManageFragment(),
            new AttestationFragment(), new MyFragment()};
    /**
     * -1 means nothing is shown yet, so the first show has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        TabLayout tabs = (TabLayout) findViewById(R.id.tab_main);
        for (String title : getResources().getStringArray(R.array.main_tabs)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first addTab already selected tab 0 before the listener existed, so fragment 0 is
        // shown by hand.
        show(0);
    }

    private void show(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // isAdded tells a first visit, which adds the fragment into fl_content, from a return,
        // which shows the hidden instance.
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.fl_content, fragments[position]);
        }
        transaction.commit();
        current = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logout, a password change or an expired token: the token is dropped, every screen closes and
     * login shows again.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event == Event.EXITANDLOGIN) {
            SharedPreferencesUtil.remove(this, SharedPreferencesUtil.accessToken);
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK drops every activity in the task, so back cannot reach a
            // screen of the ended session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
