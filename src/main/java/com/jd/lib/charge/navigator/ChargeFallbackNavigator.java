/*
 * Declares an empty navigator that inherits everything from BaseNavigator and adds no members.
 */
package com.jd.lib.charge.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class ChargeFallbackNavigator extends BaseNavigator {
}
