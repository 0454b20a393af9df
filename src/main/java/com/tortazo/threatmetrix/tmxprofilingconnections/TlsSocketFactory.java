/*
 * Wraps the socket factory of a default-initialised SSLContext and hands out the same sockets with
 * their enabled protocol list narrowed to one name. Every createSocket overload forwards to the
 * wrapped delegate first and then passes the result through enableTlsProtocols. The cipher-suite
 * queries forward unchanged. The protocol names and log messages are built at run time by
 * StringDecoder from key characters, which are nextInt values of MaskSource, SplitMix64, KeySource
 * or SeedSource XORed with constants. These keys must be readable when the factory is constructed.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    // guard state for the self-checks; it never affects the results
    public static int guardStep = 1;
    private static final String logTag = ProfilingLogger.tagFor(TlsSocketFactory.class);
    public static int guardValue = 9;
    public static int guardRemainder;
    public static int guardDivisor = 2;
    /**
     * Set only by the constructor. It stays null when building the SSLContext fails, and every
     * overridden method dereferences it.
     */
    private SSLSocketFactory delegate;

    static {
        if ((guardSeventeen() + guardOne()) * guardSeventeen() % guardDivisor != guardRemainder) {
            guardValue = 53;
            guardRemainder = guardSeventeen();
        }
    }

    public static int guardOne() {
        return 1;
    }

    public static int guardSeventeen() {
        return 17;
    }

    /**
     * TlsSocketFactory create the TlsSocketFactory impl
     */
    public TlsSocketFactory() {
        try {
            // The protocol name passed to getInstance is decoded at this point rather than stored
            // as plain text.
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decodeWithThreeKeys("",
                    (char) (MaskSource.nextInt() ^ 0xf8e9b5a7), (char) (SplitMix64.nextInt() ^ 0x65dad6d8),
                    (char) (MaskSource.nextInt() ^ 0xf8e9b5db)));
            // Passing null key managers, trust managers and random makes JSSE fall back to its
            // defaults for each.
            sslContext.init(null, null, null);
            delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Only GeneralSecurityException is caught. An unavailable protocol or a failed init is
            // logged, and construction still completes with no delegate.
            ProfilingLogger.Log.error(logTag, StringDecoder.decodeWithTwoKeys("",
                    (char) (MaskSource.nextInt() ^ 0xf8e9b5b2), (char) (MaskSource.nextInt() ^ 0xf8e9b5d7)));
        }
    }

    @Nullable
    private Socket enableTlsProtocols(@Nullable Socket socket) {
        // A null socket, or any socket that is not an SSLSocket, fails instanceof and is returned
        // untouched.
        if (socket instanceof SSLSocket) {
            // Replaces the socket's enabled protocols with a single decoded name, which limits the
            // handshake to that version.
            try {
                ((SSLSocket) socket).setEnabledProtocols(new String[] {StringDecoder.decodeWithTwoKeys("",
                        (char) (KeySource.nextInt() ^ 0xd6c3fa8e), (char) (SeedSource.nextInt() ^ 0x727fe93e))});
            } catch (IllegalArgumentException e) {
                // setEnabledProtocols rejects names the provider does not support. The warning is
                // logged, and the socket keeps its previous protocol list.
                ProfilingLogger.Log.warn(logTag, StringDecoder.decodeWithThreeKeys("",
                        (char) (SplitMix64.nextInt() ^ 0x65dad6c5), (char) (MaskSource.nextInt() ^ 0xf8e9b512),
                        (char) (SeedSource.nextInt() ^ 0x727fe93c)));
                if ((guardStep + guardValue) * guardValue % guardDivisor != guardRemainder) {
                    guardValue = 61;
                    guardRemainder = 24;
                }
            }
        }
        return socket;
    }

    @Nullable
    @Override
    public Socket createSocket(String host, int port) throws IOException {
        int seventeen = guardSeventeen();
        if (seventeen * (guardStep + seventeen) % guardDivisor != 0) {
            guardValue = 51;
            guardRemainder = guardSeventeen();
        }
        // The delegate creates and connects the socket, and only afterwards are its protocols
        // narrowed. This is safe because the handshake starts later, on first use.
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Nullable
    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        if ((guardValue + guardStep) * guardValue % guardDivisor != 0) {
            guardValue = 99;
            guardRemainder = guardSeventeen();
        }
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Nullable
    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // Same path as the host-name overload, with the address already resolved by the caller.
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Nullable
    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        if ((guardStep + guardValue) * guardValue % guardDivisor != guardRemainder) {
            guardValue = guardSeventeen();
            guardRemainder = guardSeventeen();
        }
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Nullable
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        if (guardValue * (guardOne() + guardValue) % guardDivisor != 0) {
            guardValue = guardSeventeen();
            guardRemainder = guardSeventeen();
        }
        // Layers TLS over an existing socket s. autoClose decides whether closing the TLS socket
        // also closes s.
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * Cipher suites are neither filtered nor reordered. Whatever the delegate reports is returned.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        if ((guardStep + guardValue) * guardValue % guardDivisor != guardRemainder) {
            guardValue = 99;
            guardRemainder = 78;
        }
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        if (guardValue * (guardOne() + guardValue) % guardDivisor != 0) {
            guardValue = 41;
            guardRemainder = guardSeventeen();
        }
        return delegate.getSupportedCipherSuites();
    }
}
