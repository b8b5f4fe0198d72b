/*
 * Navigator for the city screen; it adds nothing to BaseNavigator.
 */
package com.jd.lib.charge.city;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class CityNavigator extends BaseNavigator {
}
