// Stand-in for the fin pay SDK's agreement params, as the pay page hands them over ("1" in
// needOpenAgreement: the agreement must be opened).
package com.fin.pay.pay.model;

public class FinPaySDKAgreementParams {
    public String title;
    public String describe;
    public String agreementName;
    public int agreementSelected;
    public String needOpenAgreement;
    public String agreementInfoUrl;
}
