// Stand-in for the fin pay SDK's agreement info: the agreement's texts, whether it is selected
// (its switch, 1 on) and whether it must be opened (1).
package com.fin.pay.pay.model;

public class FinPayAgreementInfo {
    public final String title;
    public final String describe;
    public final String agreementName;
    public final String agreementInfoUrl;
    private int agreementSwitch;
    private final int needOpenAgreement;

    public FinPayAgreementInfo(String title, String describe, String agreementName,
                               int agreementSelected, int needOpenAgreement, String agreementInfoUrl) {
        this.title = title;
        this.describe = describe;
        this.agreementName = agreementName;
        this.agreementSwitch = agreementSelected;
        this.needOpenAgreement = needOpenAgreement;
        this.agreementInfoUrl = agreementInfoUrl;
    }

    public int getAgreementSwitch() {
        return agreementSwitch;
    }

    public void setAgreementSwitch(int agreementSwitch) {
        this.agreementSwitch = agreementSwitch;
    }

    public int getNeedOpenAgreement() {
        return needOpenAgreement;
    }
}
