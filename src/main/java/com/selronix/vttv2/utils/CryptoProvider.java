/*
 * Registers a provider named "Crypto" that supplies a SHA1PRNG SecureRandom implementation. Its
 * output depends only on the seeds fed in and the number of bytes already taken. Callers seed it
 * through setSeed and then read bytes. Each 20-byte block is the SHA-1 of the current state
 * followed by an 8-byte counter.
 */
package com.selronix.vttv2.utils;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Provider "Crypto" with a seed-determined SHA1PRNG (the same seed always gives the same bytes),
 * which SharePlugin needs to derive its AES key.
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG SecureRandom");
        // Maps the algorithm name to the implementation class, which the framework instantiates by
        // name.
        put("SecureRandom.SHA1PRNG", SHA1PRNG.class.getName());
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }

    /** Output blocks are SHA-1(state + counter); setSeed mixes the seed into the state. */
    public static final class SHA1PRNG extends SecureRandomSpi {
        /**
         * Starts empty; each seed is hashed together with the previous state, so the order of
         * seeds matters.
         */
        private byte[] state = new byte[0];
        /**
         * Advances with every block and is never reset by setSeed, so later calls return new
         * bytes.
         */
        private long counter;

        @Override
        protected void engineSetSeed(byte[] seed) {
            state = sha1(state, seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            int i = 0;
            while (i < bytes.length) {
                // Each SHA-1 block gives 20 bytes: a 32-byte request takes 20 from block 0 and 12
                // from block 1, and the unused 8 bytes are discarded.
                byte[] block = sha1(state, longBytes(counter++));
                int n = Math.min(block.length, bytes.length - i);
                System.arraycopy(block, 0, bytes, i, n);
                i += n;
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            // Seed generation uses the platform SecureRandom, not this generator's state.
            byte[] seed = new byte[numBytes];
            new java.security.SecureRandom().nextBytes(seed);
            return seed;
        }

        private static byte[] longBytes(long v) {
            byte[] b = new byte[8];
            for (int i = 0; i < 8; i++) {
                // Little-endian: byte 0 is the counter's lowest 8 bits.
                b[i] = (byte) (v >>> (8 * i));
            }
            return b;
        }

        private static byte[] sha1(byte[] a, byte[] b) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(a);
                md.update(b);
                return md.digest();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
