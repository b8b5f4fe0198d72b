/*
 * Checks that PreferenceStore instances opened under different file names keep separate values.
 * The same key is written under the order and the game names, and each store reads back its own
 * value.
 */
package com.jd.lib.charge.helper;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void eachFileNameKeepsItsOwnValues() {
        Context context = RuntimeEnvironment.getApplication();
        // Both writes use key k, so a single shared store would answer "game", the last write, for
        // both reads.
        PreferenceStore.getInstance(context, PreferenceStore.orderPrefName).putString("k", "order");
        PreferenceStore.getInstance(context, PreferenceStore.gamePrefName).putString("k", "game");
        assertEquals("order", PreferenceStore.getInstance(context, PreferenceStore.orderPrefName).getString("k", ""));
        assertEquals("game", PreferenceStore.getInstance(context, PreferenceStore.gamePrefName).getString("k", ""));
    }
}
