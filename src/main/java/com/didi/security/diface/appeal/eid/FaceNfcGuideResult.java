/*
 * Carries the NFC guide page's texts and card picture URL; it is Serializable, so it can travel as
 * an Intent extra.
 */
package com.didi.security.diface.appeal.eid;

import java.io.Serializable;

/**
 * What the NFC guide page shows: title, hint text and the card picture.
 */
public class FaceNfcGuideResult implements Serializable {
    public String cardImgDesc;
    public String writing;
    public String previewUrl;
}
