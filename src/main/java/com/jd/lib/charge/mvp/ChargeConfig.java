package com.jd.lib.charge.mvp;

import com.jd.lib.charge.entity.CzInfoText;
import com.jd.lib.charge.entity.PczConfig;

/**
 * Charge settings shared between the charge home and the channel pages: the last page config and
 * texts that the home loaded (ChargePresenter writes them), and the channel tab shown.
 */
public final class ChargeConfig {

    private static final ChargeConfig INSTANCE = new ChargeConfig();

    public static String payback;

    /** Dialog texts; null keeps the dialogs' own texts. */
    public static CzInfoText config;

    public boolean returnToMain;

    private int currentType;

    private PczConfig pczConfig;

    private ChargeConfig() {
    }

    public static ChargeConfig getInstance() {
        return INSTANCE;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public PczConfig getPczConfig() {
        return pczConfig;
    }

    public void setPczConfig(PczConfig pczConfig) {
        this.pczConfig = pczConfig;
    }

    /** The help page of a channel type, as ChargePresenter.getHelpUrl maps the charge type. */
    public String getHelpUrl(int navType) {
        String url = null;
        if (pczConfig != null) {
            if (navType == 0) {
                url = pczConfig.mobileHelpUrl;
            } else if (navType == 1) {
                url = pczConfig.rechargeHelpUrl;
            } else if (navType == 2) {
                url = pczConfig.qqHelpUrl;
            } else if (navType == 5) {
                url = pczConfig.jiaofeiHelpUrl;
            } else if (navType == 6) {
                url = pczConfig.oilcardHelpUrl;
            }
        }
        return url == null ? "" : url;
    }
}
