/*
 * Checks the application that Robolectric runs: getInstance resolves to that same object, the
 * three fonts load, the consent table starts empty, and the bundled public key pairs with the
 * private key bytes the app holds.
 */
package it.renriza.vodafonelean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import it.renriza.vodafonelean.commons.database.DatabaseProvider;
import it.renriza.vodafonelean.util.RsaUtils;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VodafoneLeanAppTest {

    @Test
    public void appStartsWithItsOwnApplicationAndGetters() {
        // Given the running application, getInstance must hand back that object, not a new one.
        Application application = RuntimeEnvironment.getApplication();
        VodafoneLeanApp app = VodafoneLeanApp.getInstance(application);
        assertSame(application, app);
        assertNotNull(app.getBoldFont());
        assertNotNull(app.getBookFont());
        assertNotNull(app.getMediumFont());
        // the speed-test history database opens on the schema its helper checks
        assertEquals(0, DatabaseProvider.Companion.getDatabase().getConsentDao().getAll().size());
    }

    /** What the app encrypts with its shipped public key (fitness steps, error traces) its private key reads back. */
    @Test
    public void shippedKeyPairRoundTrips() throws Exception {
        VodafoneLeanApp app = (VodafoneLeanApp) RuntimeEnvironment.getApplication();
        // The key file is stripped of its line breaks and its BEGIN and END lines, leaving only
        // the base64 body, as bytes, for encryptWithPublicKey.
        byte[] publicKey = new String(app.readPublicKeyFile(), StandardCharsets.UTF_8).replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").getBytes(StandardCharsets.UTF_8);
        // Line breaks in the encrypted text are removed before it goes to the decrypt call.
        String encrypted = new String(RsaUtils.encryptWithPublicKey(publicKey, "8939104200001234567"), StandardCharsets.UTF_8).replace("\n", "");
        // The digit string comes back intact only if getKeyBytes holds the private half of the
        // shipped public key.
        assertEquals("8939104200001234567", new String(RsaUtils.decryptWithPrivateKey(app.getKeyBytes(), encrypted), StandardCharsets.UTF_8));
    }
}
