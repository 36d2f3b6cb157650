/*
 * Swaps fragments through one lazily created shared instance. Each replacement is added to the
 * back stack, so pressing Back restores the previous fragment; commit schedules the change rather
 * than applying it immediately.
 */
package com.nh.bizcard.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSwitcher {

    private static FragmentSwitcher instance;

    public static FragmentSwitcher getInstance() {
        if (instance == null)
            instance = new FragmentSwitcher();

        return instance;
    }

    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
