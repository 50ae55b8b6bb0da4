/*
 * Entry screen with a navigation drawer. onCreate first reads the first-time flag from the default
 * shared preferences, which counts as true when unset. If the flag is set, it starts the guide
 * activity and finishes without building its layout. Otherwise it wires the toolbar, the drawer
 * toggle and the navigation listener. Choosing the removed-chats item opens the chat title list.
 */
package com.here.wdo.famo.whatsremove;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.here.wdo.famo.R;

public class MainDrawerActivitys extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * drawer stays null on the first-time path. The navigation listener is registered only on the
     * other path, so onNavigationItemSelected cannot see it null.
     */
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AppConstants.firstTimeKey, true)) {
            startActivity(new Intent(MainDrawerActivitys.this, AppUseActivitys.class));
            // The return matters: without it the finishing activity would still inflate its layout
            // and wire the drawer.
            finish();
            return;
        }
        setContentView(R.layout.activity_main_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar icon to match the drawer's current open or closed state.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_removed_chats)
            startActivity(new Intent(MainDrawerActivitys.this, TitleListActivitys.class));
        // The drawer is closed for every item, including ones that start nothing.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
