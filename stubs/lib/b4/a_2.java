// Stand-in for the buffer of BouncyCastle's Ed25519Signer (private there), which the first commit
// names b4.a_2: collects the message, f() verifies an Ed25519 signature with the served bcprov.
package b4;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.math.ec.rfc8032.Ed25519;

public final class a_2 extends ByteArrayOutputStream {
    public a_2(int unused) {
    }

    /** verifySignature: a signature of any length but 64 is false; the buffer is emptied either way. */
    public synchronized boolean f(Ed25519PublicKeyParameters publicKey, byte[] signature) {
        boolean valid = signature.length == Ed25519.SIGNATURE_SIZE
                && publicKey.verify(Ed25519.Algorithm.Ed25519, null, buf, 0, count, signature, 0);
        // The message bytes stay in buf here, whereas BouncyCastle's buffer zero-fills them on
        // reset.
        reset();
        return valid;
    }
}
