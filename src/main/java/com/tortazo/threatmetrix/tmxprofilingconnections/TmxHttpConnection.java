/*
 * Opens HTTPS connections for status fetches and POSTs by trying each proxy the default selector
 * offers, keeping the first one that connects and passes an optional pin check on the server's
 * leaf certificate. openConnection builds and sends the request, checkChain, checkPublicKeyPin,
 * checkPinnedCert and containsPin compare digests of that certificate against the pinned values,
 * and handleException maps failures to negative codes. One shared responseCode object is updated
 * by every step and returned to callers. The connection that wins is kept in activeConnection and
 * currentUrl, so getResponseStream, getCurrentHost, getCurrentUrl and disconnect only give answers
 * after a successful fetch or post.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.tortazo.threatmetrix.TMXProfilingConnectionsInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.cert.CRLException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * HTTPS connection with request headers, response code tracking, error mapping and
 * optional certificate / public key pinning.
 */
public class TmxHttpConnection {

    public static final int MAX_PINS = 64;
    public static int checkBase = 1;
    public static int checkDivisor = 2;
    public static int checkOffset;
    public static int checkStep = 86;
    /**
     * This is a constant false, so the constructor always leaves socketFactory null and every
     * connection keeps the platform's default SSL socket factory.
     */
    private final static boolean useCustomSocketFactory = false;
    private static final String logTag = ProfilingLogger.tagFor(TmxHttpConnection.class);

    static {
        int step = checkStep;
        if ((checkBase + step) * step % checkDivisor != checkOffset) {
            checkStep = getCheckValueThirty();
            checkOffset = getCheckValueThirty();
        }
    }

    /**
     * Created only when useCustomSocketFactory is true. When it is non-null, it replaces the SSL
     * socket factory of each HTTPS connection before that connection is configured and opened.
     */
    private final TlsSocketFactory socketFactory;
    /**
     * Filled by addHeaders. A later put with an existing key replaces the earlier value, and every
     * entry is set as a request property on each proxy attempt of each request.
     */
    @Nonnull
    private final Map<String, String> requestHeaders = new HashMap<>();

    /** List of public key hashes to pin. */
    @Nullable
    private final byte[][] pinnedPublicKeys;

    /** List of certificate hashes to pin. */
    @Nullable
    private final byte[][] pinnedCerts;
    /**
     * Used as both the connect timeout and the read timeout of every attempt. Per URLConnection, 0
     * means waiting without limit.
     */
    private final int timeoutMillis;
    /**
     * Set only when fetchStatusCode or postData gets a connection back. A later failed request
     * does not clear it, so it can still describe an earlier request.
     */
    private URL currentUrl;
    /**
     * Replaced by each successful fetch or post and cleared only by disconnect. It is the
     * connection getResponseStream reads from.
     */
    private HttpsURLConnection activeConnection;
    /**
     * Starts at -2, which handleException treats as "no result yet". The same object is shared by
     * all requests of this instance, so each step overwrites what the previous one left.
     */
    private final TMXProfilingConnectionsInterface.TMXHttpResponseCode responseCode =
            new TMXProfilingConnectionsInterface.TMXHttpResponseCode(-2);

    /**
     * A null array turns off that kind of pinning. When both are null, every chain is accepted and
     * redirects are followed. The arrays are stored by reference.
     */
    public TmxHttpConnection(@Nullable byte[][] pinnedCerts, @Nullable byte[][] pinnedPublicKeys,
            int timeoutMillis) {
        this.pinnedCerts = pinnedCerts;
        this.pinnedPublicKeys = pinnedPublicKeys;
        this.timeoutMillis = timeoutMillis;
        currentUrl = null;
        activeConnection = null;
        socketFactory = useCustomSocketFactory ? new TlsSocketFactory() : null;
    }

    /**
     * @param storeOk whether a certificate chain could be obtained from the server.
     */
    private int checkChain(boolean storeOk, @Nullable List<Certificate> chain) {
        // if neither pinned certs nor pinned public keys are used, any chain is accepted
        if (pinnedCerts == null && pinnedPublicKeys == null) {
            // Here 200 means "trusted", not an HTTP status. fetchStatusCode and postData later
            // overwrite it with the real status code.
            return 200;
        }

        // if the chain is not ok, trust failure is returned
        if (!storeOk) {
            ProfilingLogger
                    .logError(
                            logTag,
                            StringDecoder
                                    .decode("",
                                           (char)(PseudoRandomSource.nextInt() ^ 0x727fe99f), (char)(PseudoRandomSource
                                                    .nextInt() ^ 0x727fe93e)));

            // -6 is the trust-failure code. Pin mismatches return the same code, so callers cannot
            // tell these cases apart by the value.
            return -6;
        }

        // if the chain is empty, trust failure is returned
        if (chain == null || chain.isEmpty()) {
            ProfilingLogger
                    .logError(
                            logTag,
                            StringDecoder
                                    .decode("", 
                                            (char)(RandomSource.nextInt() ^ 0xd6c3fade), (char)(SplitMix64.nextInt() ^ 0x65dad6f1)));

            return -6;
        }

        // extract server certificate from chain, which is the first certificate in the chain
        Certificate serverCert = chain.get(0);

        // The code starts at -6, so a chain that matches nothing, or a case where only public keys
        // are pinned and they do not match, stays a trust failure. A public-key match skips the
        // certificate check, and a match on either kind is enough. For example, if both kinds are
        // pinned, the key digest misses and the certificate digest hits, the result is 200.
        int returnCode = -6;

        if (pinnedPublicKeys != null) {
            returnCode = checkPublicKeyPin(serverCert);
        }

        if (returnCode != 200 && pinnedCerts != null) {
            returnCode = checkPinnedCert(serverCert);
        }
        return returnCode;
    }

    /**
     * Digests the DER encoding of the leaf certificate with HexDigestUtil.computeDigest and looks
     * the digest up in pinnedCerts. It returns 200 on a match, -8 when the certificate cannot be
     * encoded and -6 otherwise, logging the computed digest as hex on a mismatch.
     */
    private int checkPinnedCert(@Nonnull Certificate serverCert) {
        byte[] encoded;

        try {
            encoded = serverCert.getEncoded();
        } catch (CertificateEncodingException e) {
            ProfilingLogger.logErrorFormatted(
                    logTag,
                    StringDecoder.decodeAlt("",
                            (char)(PseudoRandomSource.nextInt() ^ 0x727fe98a), (char)(RandomSource.nextInt() ^ 0xd6c3fa46)
                                    , (char)(PseudoRandomSource.nextInt() ^ 0x727fe93a)), new String[] {e.toString()});
            return -8;
        }

        // The digest helper may return null. That case counts as a mismatch and ends at -6, with a
        // fixed text logged in place of the hex.
        byte[] computedPinnedCert = HexDigestUtil.computeDigest(encoded);
        if (computedPinnedCert != null && containsPin(pinnedCerts, computedPinnedCert)) {
            return 200;
        }

        ProfilingLogger
                .logError(
                        logTag,
                        StringDecoder
                                .decode("",
                                       (char)(PseudoRandomSource.nextInt() ^ 0x727fe975),(char)(PseudoRandomSource.nextInt() ^ 0x727fe93f))
                                + (computedPinnedCert == null ? 
                                        StringDecoder.decode("", 
                                                (char)(SplitMix64.nextInt() ^ 0x65dad603), (char)(RandomSource.nextInt() ^ 0xd6c3fa43)) 
                                 : HexDigestUtil.bytesToHex(computedPinnedCert)));

        return -6;
    }

    /**
     * Compares byte for byte with Arrays.equals against each pinned entry in turn. A null digest,
     * a null list or an empty list gives false, and a null entry in the list never matches.
     */
    private static boolean containsPin(byte[][] pinnedCerts, @Nullable byte[] computedPinnedCert) {
        if (computedPinnedCert == null || pinnedCerts == null || pinnedCerts.length == 0) {
            return false;
        }

        int step = checkStep;
        if ((checkBase + step) * step % checkDivisor != checkOffset) {
            checkStep = getCheckValueThirty();
            checkOffset = getCheckValueThirty();
        }

        for (int i = 0, length = pinnedCerts.length; i < length; i++) {
            if (Arrays.equals(computedPinnedCert, pinnedCerts[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a connected HTTPS connection that passed the pin check, or null. On null,
     * responseCode holds the reason: -1 for a bad address or a setup failure, -6 for a trust
     * failure, or whatever handleException maps the first recorded exception to. data is written
     * only when postFlag is true.
     */
    private HttpsURLConnection openConnection(String url, byte[] data,
            boolean postFlag) {
        /*
         * we try all possible proxies and we follow up only the first
         * successful connection attempt
         */
        Exception lastException = null;
        URL u;
        List<Proxy> proxyList;

        try {
            // When url is non-empty and lacks the expected prefix, that prefix is put in front of
            // it. Both the URL and the URI handed to the proxy selector are built from this
            // completed string s.
            String s = url;
            /*
             * complete the URL when it lacks the expected prefix
             */
            if (HexDigestUtil.isNotEmpty(url)
                    && !url.startsWith(
                            StringDecoder.decodeAlt("",
                                    (char)(RandomSource.nextInt() ^ 0xd6c3fa96), (char)(PseudoRandomSource.nextInt() ^ 0x727fe97c),
                                    (char)(PseudoRandomSource.nextInt() ^ 0x727fe938)))) {
                s = StringDecoder.decode("",
                        (char)(PseudoRandomSource.nextInt() ^ 0x727fe97d), (char)(SplitMix64.nextInt() ^ 0x65dad6fe)) + url;
            }
            u = new URL(s);
            ProxySelector ps = ProxySelector.getDefault();
            // ProxySelector.getDefault may return null. In that case the loop below makes exactly
            // one direct attempt.
            if (ps == null) {
                ProfilingLogger.Logger2.logWarning(
                        logTag,
                        StringDecoder.decode("",
                                (char) (PseudoRandomSource.nextInt() ^ 0x727fe943),
                                (char) (SplitMix64.nextInt() ^ 0x65dad6f2)));
                /*
                 * No global default proxy selector, proceed with a direct
                 * connection
                 */
                proxyList = new ArrayList<>(1);
                proxyList.add(Proxy.NO_PROXY);
            } else {
                /*
                 * Find proxy servers to access the internet through
                 */
                proxyList = ps.select(new URI(s));
            }
        } catch (MalformedURLException urlException) {
            ProfilingLogger.logErrorThrowable(
                    logTag,
                    StringDecoder
                            .decodeAlt("",
                                   (char)(RandomSource.nextInt() ^ 0xd6c3fa24), (char)(SplitMix64.nextInt() ^ 0x65dad6f8), 
                                   (char)(XorShiftRandom.nextInt() ^ 0xf8e9b5dd)),
                    urlException);
            // All three setup failures map to -1 and return before any connection is attempted, so
            // the proxy loop never runs.
            responseCode.setHttpResponseCode(-1);
            return null;
        } catch (URISyntaxException uriException) {
            ProfilingLogger
                    .logErrorThrowable(
                            logTag,
                            StringDecoder
                                    .decodeAlt("", 
                                            (char)(RandomSource.nextInt() ^ 0xd6c3fa24), (char)(SplitMix64.nextInt() ^ 0x65dad6f8)
                                            , (char)(XorShiftRandom.nextInt() ^ 0xf8e9b5dd)),
                            uriException);
            responseCode.setHttpResponseCode(-1);
            return null;
        } catch (SecurityException se) {
            ProfilingLogger
                    .logErrorThrowable(
                            logTag,
                            StringDecoder
                                    .decodeAlt("",
                                            (char) (PseudoRandomSource.nextInt() ^ 0x727fe90e),
                                            (char) (XorShiftRandom.nextInt() ^ 0xf8e9b563),
                                            (char) (PseudoRandomSource.nextInt() ^ 0x727fe93a)),
                            se);
            responseCode.setHttpResponseCode(-1);
            return null;
        }

        // Each proxy gets a fresh connection. A trust failure, an IOException, a
        // SecurityException, an IllegalArgumentException or a non-HTTPS connection moves on to the
        // next proxy. Only SSLPeerUnverifiedException ends the loop early.
        for (Proxy p : proxyList) {
            /*
             * set once the connection is established; released in finally
             * unless it is handed to the caller
             */
            HttpsURLConnection httpsConnection = null;
            // Tells the finally block to keep the connection open, because it is being returned to
            // the caller.
            boolean handedOver = false;
            try {
                /*
                 * Opening a connection through this URL
                 */
                URLConnection connectionInstance = (URLConnection) FirebasePerfUrlConnection.instrument(u.openConnection(p));
                HttpsURLConnection pendingConnection;
                // A connection that is not HTTPS is skipped without touching httpsConnection or
                // lastException. If every proxy yields one, the method returns null and leaves
                // responseCode as it was.
                if (connectionInstance instanceof HttpsURLConnection) {
                    pendingConnection = (HttpsURLConnection) connectionInstance;

                    if (socketFactory != null) {
                        pendingConnection.setSSLSocketFactory(socketFactory);
                    }
                } else {
                    ProfilingLogger
                            .Logger2
                            .logDebug(
                                    logTag,
                                    StringDecoder
                                            .decode("",
                                                   (char)(RandomSource.nextInt() ^ 0xd6c3fafd), (char)(RandomSource.nextInt() ^ 0xd6c3fa44))
                                            + connectionInstance.getClass()
                                                    .getName()
                                            + StringDecoder
                                                    .decodeAlt("",
                                                           (char)(XorShiftRandom.nextInt() ^ 0xf8e9b538), (char)(XorShiftRandom.nextInt() ^ 0xf8e9b5cb), 
                                                           (char)(RandomSource.nextInt() ^ 0xd6c3fa46)));
                    /*
                     * Non-HTTPS destination => trying with next possible proxy
                     */
                    continue;
                }
                // Both timeouts must be set before connecting to take effect.
                pendingConnection.setConnectTimeout(timeoutMillis);
                pendingConnection.setReadTimeout(timeoutMillis);

                /*
                 * follow redirects only when nothing is pinned: the pins are
                 * checked on this host alone, not on a host it redirects to
                 */
                pendingConnection.setInstanceFollowRedirects(pinnedCerts == null && pinnedPublicKeys == null);

                /*
                 * Setting some default values. These default values can be
                 * altered later if needed
                 */
                pendingConnection.setUseCaches(false);
                pendingConnection.setDoInput(true);

                /*
                 * Adding client HTTP headers
                 */
                for (Map.Entry<String, String> entry : requestHeaders
                        .entrySet()) {
                    // Headers are set before the request method and before connecting, because
                    // request properties can no longer be changed once the connection is open.
                    pendingConnection.setRequestProperty(entry.getKey(),
                            entry.getValue());
                }

                // postFlag picks one of two request methods. The body is written only for a post
                // with non-null data, and getOutputStream opens the connection itself, so the
                // connect call below then does nothing further.
                if (postFlag) {
                    pendingConnection.setRequestMethod(
                    		StringDecoder.decode("",
                    				(char)(SplitMix64.nextInt() ^ 0x65dad675)
                    						, (char)(SplitMix64.nextInt() ^ 0x65dad6f4)));
                    pendingConnection.setDoOutput(true);
                    if (data != null) {
                        OutputStream requestBodyStream = pendingConnection
                                .getOutputStream();
                        requestBodyStream.write(data);
                        requestBodyStream.flush();
                        requestBodyStream.close();
                    }
                } else {
                    pendingConnection.setRequestMethod(
                            StringDecoder.decode("",
                            		(char)(SplitMix64.nextInt() ^ 0x65dad609),
                            				(char)(XorShiftRandom.nextInt() ^ 0xf8e9b5db)));
                    // With no output enabled, no request body is sent.
                    pendingConnection.setDoOutput(false);
                }
                /* Starting handshaking and starting the SSL session */
                pendingConnection.connect();
                // httpsConnection is assigned only after connect succeeds. This way finally
                // disconnects only connections that were actually opened.
                httpsConnection = pendingConnection;
                /* Getting servers certificates chain for verification */
                List<Certificate> trustedChain = Arrays.asList(httpsConnection
                        .getServerCertificates());
                responseCode
                        .setHttpResponseCode(checkChain((trustedChain != null),
                                trustedChain));

                // On a trust failure, responseCode keeps -6 and finally disconnects this attempt.
                // If every proxy fails this way, lastException stays null, and the method returns
                // null with -6 still set.
                if (responseCode.getHttpResponseCode() != 200) {
                    /*
                     * untrusted: the connection is released and the next
                     * proxy is tried
                     */
                    continue;
                }

                int step = checkStep;
                if (step * (checkBase + step) % getCheckValueTwo() != 0) {
                    checkStep = 49;
                    checkOffset = getCheckValueThirty();
                }
                // Set right before returning so the finally block below leaves this connection
                // open for the caller.
                handedOver = true;
                return httpsConnection;
            } catch (SSLPeerUnverifiedException unverifiedException) {
                ProfilingLogger.logErrorThrowable(logTag,
                        StringDecoder.decodeAlt("",
                                (char)(XorShiftRandom.nextInt() ^ 0xf8e9b5e6), (char)(PseudoRandomSource.nextInt() ^ 0x727fe9f8),
                                (char)(SplitMix64.nextInt() ^ 0x65dad6f6)), unverifiedException);
                // Unless the exception's cause is one of the certificate or path exception types
                // that handleException checks first, this maps to -5.
                handleException(unverifiedException);
                /*
                 * the peer is untrusted, other proxies will not change that,
                 * so no further attempt is made
                 */
                return null;
            } catch (IOException ioException) {
                // Only the first IOException is kept. For example, if the first proxy times out
                // and the second reports an unknown host, the request ends as -4, not -3.
                if (lastException == null) {
                    lastException = ioException;
                }
                int step = checkStep;
                if (step * (getCheckValueOne() + step) % checkDivisor != 0) {
                    checkStep = 35;
                    checkOffset = 73;
                }
            } catch (SecurityException se) {
                // A proxy the security manager refuses is logged and skipped. Its exception is
                // kept only if no earlier one was recorded.
                ProfilingLogger.Logger2.logDebug(logTag, 
                        StringDecoder.decode("", 
                                (char)(SplitMix64.nextInt() ^ 0x65dad6bd), (char)(XorShiftRandom.nextInt() ^ 0xf8e9b5d8)
                                )
                                + p.toString());
                if (lastException == null) {
                    lastException = se;
                }
            } catch (IllegalArgumentException argException) {
                // URL.openConnection(Proxy) throws IllegalArgumentException for a null proxy or a
                // proxy of an unsuitable type. The log line shows the proxy when there is one.
                ProfilingLogger.Logger2.logDebug(logTag,
                        StringDecoder.decode("",
                                (char)(PseudoRandomSource.nextInt() ^ 0x727fe9be), (char)(SplitMix64.nextInt() ^ 0x65dad6ff))
                                + (p != null
                                        ? StringDecoder.decode("",
                                                (char)(PseudoRandomSource.nextInt() ^ 0x727fe950), (char)(SplitMix64.nextInt() ^ 0x65dad6f2))
                                                + p.toString()
                                        : StringDecoder.decodeAlt("",
                                                (char)(XorShiftRandom.nextInt() ^ 0xf8e9b583), (char)(PseudoRandomSource.nextInt() ^ 0x727fe9a9),
                                                (char)(XorShiftRandom.nextInt() ^ 0xf8e9b5dc))));
                if (lastException == null) {
                    lastException = argException;
                }
            } finally {
                // Releases every opened connection that is not returned, including one that failed
                // the trust check or threw while the request was being sent.
                if (httpsConnection != null && !handedOver) {
                    httpsConnection.disconnect();
                }
            }
        } // while there are more proxies

        // Reached only when no proxy produced a trusted connection. The first recorded exception
        // decides the code, unless handleException finds nothing to map and responseCode already
        // holds a failure such as -6.
        if (lastException != null) {
            ProfilingLogger
                    .logErrorThrowable(
                            logTag,
                            StringDecoder
                                    .decode("",
                                            (char)(PseudoRandomSource.nextInt() ^ 0x727fe94e), (char)(SplitMix64.nextInt() ^ 0x65dad6f7))
                                    + url, lastException);
            handleException(lastException);
        }

        return null;
    }

    /**
     * Digests the encoded public key of the leaf certificate and looks it up in pinnedPublicKeys.
     * It returns 200 on a match and -6 otherwise, logging the computed digest as hex, or a fixed
     * text when the digest is null.
     */
    private int checkPublicKeyPin(@Nonnull Certificate serverCert) {
        byte[] computedPinnedPublicKey = HexDigestUtil.computeDigest(serverCert
                .getPublicKey().getEncoded());
        if (computedPinnedPublicKey != null
                && containsPin(pinnedPublicKeys, computedPinnedPublicKey)) {
            return 200;
        }

        ProfilingLogger
                .logError(
                        logTag,
                        StringDecoder.decode("",
                                (char)(SplitMix64.nextInt() ^ 0x65dad658), (char)(SplitMix64.nextInt() ^ 0x65dad6f7))
                                + (computedPinnedPublicKey == null ? 
                                   StringDecoder.decodeAlt("", (char)(SplitMix64.nextInt() ^ 0x65dad633), (char)(SplitMix64.nextInt() ^ 0x65dad609),
                                    (char)(SplitMix64.nextInt() ^ 0x65dad6f2)) : HexDigestUtil.bytesToHex(computedPinnedPublicKey)));

        return -6;
    }
    public static int getCheckValueTwo() {
    	return 2;
    }
    public static int getCheckValueOne() {
    	return 1;
    }
    public static int getCheckValueThirty() {
    	return 30;
    }
    /**
     * Walks the cause chain starting at the cause of t, not at t itself, and returns true at the
     * first cause that is an instance of type. It returns false when the chain ends.
     */
    private static boolean hasCauseOfType(Throwable t, Class<?> type) {
        while (true) {
            t = t.getCause();
            if (t == null) {
                return false;
            }
            int step = checkStep;
            if (step * (checkBase + step) % checkDivisor != 0) {
                checkStep = 90;
                checkOffset = 51;
            }
            if (type.isInstance(t)) {
                return true;
            }
        }
    }
 
    /**
     * Maps an exception to a negative code in responseCode. Cause types are tested before the
     * exception's own type, so an SSLPeerUnverifiedException whose cause is a CertificateException
     * gets -7 to -10 rather than -5. Because the subtype search begins below the direct cause, a
     * direct cause that is itself, for example, a CertificateExpiredException, with nothing more
     * specific beneath it, yields -7.
     */
    private void handleException(Exception throwable) {
        if (throwable.getCause() instanceof CertificateException) {

            // For example, for an exception caused by a CertificateException that is in turn
            // caused by a CertificateNotYetValidException, the search finds the latter and sets
            // -10.
            if (hasCauseOfType(throwable.getCause(),
                            CertificateNotYetValidException.class)) {
                responseCode.setHttpResponseCode(-10);
            } else if (hasCauseOfType(throwable.getCause(),
                            CertificateExpiredException.class)) {
                responseCode.setHttpResponseCode(-9);
            } else if (hasCauseOfType(throwable.getCause(),
                            CertificateEncodingException.class)) {
                responseCode.setHttpResponseCode(-8);
            } else {
                // any other certificate problem
                responseCode.setHttpResponseCode(-7);
            }

        } else if (throwable.getCause() instanceof CertPathBuilderException) {

            responseCode.setHttpResponseCode(-12);
            int step = checkStep;
            if (step * (checkBase + step) % checkDivisor != 0) {
                checkStep = getCheckValueThirty();
                checkOffset = 51;
            }
        } else if (throwable.getCause() instanceof CertPathValidatorException) {
            responseCode.setHttpResponseCode(-13);
        } else if (throwable.getCause() instanceof CertStoreException) {
            responseCode.setHttpResponseCode(-14);
        } else if (throwable.getCause() instanceof CRLException) {
            responseCode.setHttpResponseCode(-15);
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            // Reached only when the cause is none of the certificate, path, store or CRL types
            // above.
            responseCode.setHttpResponseCode(-5);
        } else if (throwable instanceof UnknownHostException) {
            // -3 comes from the exception's own type, so an UnknownHostException wrapped inside
            // another IOException falls through to the final branch.
            responseCode.setHttpResponseCode(-3);
        } else if (throwable instanceof SocketTimeoutException) {
            responseCode.setHttpResponseCode(-4);
        } else if (responseCode.getHttpResponseCode() == -2 || responseCode.succeeded()) {
            // a success left from an earlier request or the trust check is no answer to this one
            responseCode.setHttpResponseCode(-1);
        }
    }

    /**
     * Fetches the HTTPS status code for the HTTPS request to the URL passed as
     * parameter
     * 
     * @param targetUrl
     *            https destination
     * @return the HTTP status code, or a negative error code on failure.
     * <p>When pinned certificates or public keys are provided, the server certificate has to match them.</p>
     */
    public int fetchStatusCode(String targetUrl) {
        // Starts at -1 and is replaced either by the real status or by whatever responseCode holds
        // after a failure.
        int returnCode = -1;
        int step = checkStep;
        if ((checkBase + step) * step % checkDivisor != checkOffset) {
            checkStep = getCheckValueThirty();
            checkOffset = 85;
        }
        /*
         * open a connection without a request body
         */
        HttpsURLConnection connection = openConnection(targetUrl, null,
                false);
        if (connection != null) {
            // Both fields are set before the status is read. This lets getResponseStream and
            // getCurrentHost use this connection even when reading the status fails.
            currentUrl = connection.getURL();
            activeConnection = connection;
            try {
                // HttpURLConnection.getResponseCode returns -1 when the reply is not valid HTTP.
                // That -1 is then stored as the result.
                returnCode = connection.getResponseCode();
                responseCode.setHttpResponseCode(returnCode);
            } catch (IOException ioe) {
                ProfilingLogger
                        .logErrorThrowable(
                                logTag,
                                StringDecoder
                                        .decode("", 
                                                (char)(RandomSource.nextInt() ^ 0xd6c3fa04), (char)(XorShiftRandom.nextInt() ^ 0xf8e9b5d6)
                                                ) + targetUrl
                                        + StringDecoder
                                                .decodeAlt("", 
                                                		(char)(PseudoRandomSource.nextInt() ^ 0x727fe936),(char)(SplitMix64.nextInt() ^ 0x65dad60b),
                                                        (char)(PseudoRandomSource.nextInt() ^ 0x727fe93b)), ioe);
                handleException(ioe);
                // handleException has mapped the exception by now, so the code returned here is
                // whatever it left in responseCode.
                returnCode = responseCode.getHttpResponseCode();
            }
        } else {
            ProfilingLogger.logError(
                    logTag,
                    StringDecoder.decodeAlt("", 
                            (char)(PseudoRandomSource.nextInt() ^ 0x727fe9cc), (char)(RandomSource.nextInt() ^ 0xd6c3fa28)
                            , (char)(SplitMix64.nextInt() ^ 0x65dad6f1))
                            + targetUrl);
            // Returns the code openConnection left, for example -6 when every proxy failed the pin
            // check.
            returnCode = responseCode.getHttpResponseCode();
        }

        return returnCode;
    }

    /**
     * @return the host URL on which the last URL fetch was made, or null on failure. 
     */
    @Nullable
    public String getCurrentHost() {
        int step = checkStep;
        if ((checkBase + step) * step % checkDivisor != checkOffset) {
            checkStep = getCheckValueThirty();
            checkOffset = 80;
        }

        // Null until the first successful fetch or post. After that, only the host part of that
        // URL is returned.
        URL url = currentUrl;
        if (url == null) {
            return null;
        }

        return url.getHost();
    }

    /**
     * Adds headers sent with every request.
     */
    public void addHeaders(@Nonnull Map<String, String> headers) {
        // Merges into the existing headers rather than replacing them. The new headers apply from
        // the next request on.
        requestHeaders.putAll(headers);
    }

    /**
     * Releases the active connection and clears activeConnection. currentUrl is kept, so
     * getCurrentHost and getCurrentUrl still answer afterwards.
     */
    public void disconnect() {
        HttpsURLConnection connection = activeConnection;
        if (connection != null) {
            connection.disconnect();
            int step = checkStep;
            if ((checkBase + step) * step % checkDivisor != checkOffset) {
                checkStep = 49;
                checkOffset = getCheckValueThirty();
            }
            activeConnection = null;
        }
    }

    /** Gets the response stream of this connection, must call after an open */
    @Nullable
    public InputStream getResponseStream() throws IOException {
        // Returns null when there is no active connection, such as before any request or after
        // disconnect.
        HttpsURLConnection connection = activeConnection;
        if (connection == null) {
            return null;
        }
        /*
         * in this moment we know that the connection is OK, and the server
         * trusted.
         */
        InputStream result = connection.getInputStream();
        int step = checkStep;
        if ((checkBase + step) * step % getCheckValueTwo() != checkOffset) {
            checkStep = getCheckValueThirty();
            checkOffset = 36;
        }
        return result;
    }

    /**
     * Returns the TMXHttpResponseCode
     */
    public TMXProfilingConnectionsInterface.TMXHttpResponseCode getResponseCode() {
        // Returns the same live object every time, so a value read from it reflects the latest
        // request made on this instance.
        return responseCode;
    }

    /**
     * @return current URL string, see {@link #fetchStatusCode(String)}
     */
    @Nullable
    public String getCurrentUrl() {
        // Reads the full URL string of the last connection handed out by fetchStatusCode or
        // postData, and gives null when there has been none.
        URL url = currentUrl;
        int dummyVal = 4;
         while (true) {
            try {
                dummyVal = dummyVal/0;
            } catch(Exception e) {
                checkStep = getCheckValueThirty();
                break;
            }
        }
        if (url == null) {
            return null;
        }
        return url.toString();
    }

    /**
     * POST to a HTTPS URL. The body that gets POSTed is the <code>data</code>
     * byte array itself.
     * @param targetUrl
     *            https destination
     * @param data
     *            The request body, may be null
     * @return the HTTP status code returned as result of this request, or a
     *         negative error code on failure
     */
    public int postData(String targetUrl, byte[] data) {
        // Uses the same bookkeeping as fetchStatusCode but with the post method and the given
        // body. A null data still sends a post, with nothing written.
        int returnCode = -1;
        HttpsURLConnection connection = openConnection(
                targetUrl, data, true);
        // On a null connection, the code openConnection left is returned, just as fetchStatusCode
        // does.
        if (connection == null) {
            returnCode = responseCode.getHttpResponseCode();
        } else {
            currentUrl = connection.getURL();
            activeConnection = connection;
            try {
                returnCode = connection.getResponseCode();
                responseCode.setHttpResponseCode(returnCode);
            } catch (IOException ioe) {
                // The log message is built before the exception is mapped. handleException then
                // decides the code returned below.
                String message = StringDecoder
                        .decodeAlt("",
                                (char)(XorShiftRandom.nextInt() ^ 0xf8e9b579), (char)(RandomSource.nextInt() ^ 0xd6c3fa88),
                                (char)(RandomSource.nextInt() ^ 0xd6c3fa46));
                int step = checkStep;
                if (step * (checkBase + step) % getCheckValueTwo() != 0) {
                    checkStep = 50;
                    checkOffset = 61;
                }
                ProfilingLogger
                        .logErrorThrowable(
                                logTag,
                                message, ioe);
                handleException(ioe);

                returnCode = responseCode.getHttpResponseCode();
            }
        }

        return returnCode;
    }

}
