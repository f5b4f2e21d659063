/*
 * Covers payment helpers: an RSA round trip, the agreement cache singleton with its switch and
 * timed value, brace-marked number spans, clickable text ranges and formatted toasts. The
 * agreement test changes the shared cache, including its cacheTime field, and clears the info at
 * the end.
 */
package q70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;

import com.fin.pay.pay.model.FinPaySDKAgreementParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class PayHelpersTest {

    @Test
    public void rsaDecryptsWhatItEncrypted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Keys travel as standard Base64 of their encoded forms: X.509 for the public key and
        // PKCS#8 for the private one.
        String pub = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String priv = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        String secret = RsaUtils.encryptWithPublicKey("card 6222", pub);
        assertEquals("card 6222", RsaUtils.decryptWithPrivateKey(secret, priv));
    }

    @Test
    public void agreementParamsFillTheCacheAndTheValueExpiresAfter90s() {
        FinPaySDKAgreementParams params = new FinPaySDKAgreementParams();
        params.title = "Rules";
        params.needOpenAgreement = "1";
        params.agreementSelected = 1;
        AgreementCache cache = AgreementCache.getInstance();
        cache.setSwitch(true); // no info yet: nothing to switch
        assertEquals("0", cache.getNeedOpenValue());
        // Info built from params with needOpenAgreement "1" and agreementSelected 1 turns the
        // switch on and makes the need-open value "1".
        cache.setInfo(AgreementUtils.toAgreementInfo(params));
        assertTrue(cache.isSwitchOn());
        assertEquals("1", cache.getNeedOpenValue());
        cache.updateSwitch(false);
        assertFalse(cache.isSwitchOn());

        cache.saveValue("token");
        assertEquals("token", cache.getCachedValue());
        // Moving the save time back by one millisecond more than the timeout makes the value
        // expire without a real 90-second wait.
        cache.cacheTime -= AgreementCache.CACHE_TIMEOUT_MS + 1;
        assertNull(cache.getCachedValue());
        // A title that lacks its closing book bracket gets one added.
        assertEquals("《Rules》", AgreementUtils.wrapBookTitle("《Rules"));
        // The cache is a singleton, so its info is reset for whatever uses it next.
        cache.clearInfo();
    }

    @Test
    public void spansAndToastsTakeTheirTexts() {
        SpannableString braced = BraceSpanUtils.applyBraceSpan("pay {12} yuan");
        // The braces are removed, and the 12 they enclosed spans characters 4 to 6 of the result.
        assertEquals("pay 12 yuan", braced.toString());
        AbsoluteSizeSpan size = braced.getSpans(0, braced.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(BraceSpanUtils.NUMBER_SIZE, size.getSize());
        assertEquals(4, braced.getSpanStart(size));
        assertEquals(6, braced.getSpanEnd(size));

        Context context = RuntimeEnvironment.getApplication();
        // Characters 9 to 14 of the 14-character text are the word rules.
        Spanned link = ClickableTextUtils.createClickableText(context, "read the rules", 9, 14);
        ClickableSpan span = link.getSpans(0, link.length(), ClickableSpan.class)[0];
        assertEquals(9, link.getSpanStart(span));
        // An end of 9 lies past the end of the five-letter text, so no span is made and null comes
        // back.
        assertNull(ClickableTextUtils.createClickableText(context, "short", 2, 9));

        ToastUtils.showToastFormat(context, "paid %d yuan", 12);
        assertEquals("paid 12 yuan", ShadowToast.getTextOfLatestToast());
    }
}
