/*
 * Adds no behaviour of its own to ActionBarDrawerToggle; it only fixes the two accessibility
 * strings used for opening and closing.
 */
package ui;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mivaria.calculator.R;

/**
 * The action bar's drawer button of a screen.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
    }
}
