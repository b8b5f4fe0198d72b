package com.jd.lib.charge.mvp.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * Navigator of the QQ-member "more types" dialog; the dialog only closes itself.
 */
public final class QQMemberNavigator extends BaseNavigator {
}
