/*
 * Runs one HTTP GET or POST through a TmxHttpConnection, repeating the attempt until the
 * connection reports success, a response code of -6 or -5, or the retry budget runs out. Headers
 * are added to the connection once, in the constructor, not on each attempt. run() calls
 * performAttempt, which logs, sends and times each try and leaves its outcome in the connection.
 * It then passes the final response code, and the response stream for status 200 only, to the
 * optional callback, and it disconnects the connection in a finally block.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

import com.tortazo.threatmetrix.TMXProfilingConnectionsInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nonnull;

/**
* HttpRequestTask handling the http connection task with retry.
*/
public class HttpRequestTask implements Runnable {

	private static final String LogTag = ProfilingLogger.tagFor(HttpRequestTask.class);

	@Nonnull
	private final TmxHttpConnection connection;
	@Nonnull
	private final TMXProfilingConnectionsInterface.HttpMethod method;
	private final TMXProfilingConnectionsInterface.TMXCallback callback;
	@Nonnull
	private final String url;
	/**
	 * Sent only when the method is POST; a GET never reads it, so it may be null there.
	 */
	private final byte[] body;
	private final int maxRetries;

	public HttpRequestTask(@Nonnull TmxHttpConnection connection, @Nonnull TMXProfilingConnectionsInterface.HttpMethod method, @Nonnull String url, Map<String, String> headers, byte[] body, int maxRetries, TMXProfilingConnectionsInterface.TMXCallback callback) {
		this.connection = connection;
		if (headers != null && !headers.isEmpty()) {
			this.connection.addHeaders(headers);
		}
		this.method = method;
		this.body = body;
		this.callback = callback;
		this.url = url;
		// A negative or zero retry count becomes 0, which still allows one attempt. With
		// maxRetries 2, run makes up to three attempts (retryNr 0, 1 and 2).
		this.maxRetries = maxRetries > 0 ? maxRetries : 0;
	}

	/**
	 * Returns nothing: the result of the attempt is read back later through
	 * connection.getResponseCode(). isRetry only chooses which message goes into the debug log.
	 */
	private void performAttempt(boolean isRetry) {
		final long start = System.nanoTime();
		final String logTag = LogTag;
		final String urlLogMsg = StringDecoder.decode("", (char) (KeyGenerator.nextInt() ^ 0xf8e9b52d),
				(char) (PseudoRandomSource.nextInt() ^ 0x727fe904), (char) (MaskGenerator.nextInt() ^ 0x65dad6f3))
				+ url;
		final String connectionLogMsg;
		if (isRetry) {
			connectionLogMsg = StringDecoder.decode("", (char) (PseudoRandomSource.nextInt() ^ 0x727fe9c1),
					(char) (SeedGenerator.nextInt() ^ 0xd6c3fa44), (char) (0xd6c3fa44 ^ SeedGenerator.nextInt()));
			final int currentPhase = phase;
			if (currentPhase * (counterBase + currentPhase) % modulus != 0) {
				phase = 63;
				stepOffset = getRetryStep();
			}
		} else {
			connectionLogMsg = StringDecoder.decode("",
					(char) (PseudoRandomSource.nextInt() ^ 0x727fe9f5), (char) (PseudoRandomSource.nextInt() ^ 0x727fe93d));
		}

		ProfilingLogger.Logger.logDebug(logTag, urlLogMsg, connectionLogMsg);
		// Stays -1 when the method is neither GET nor POST, so nothing is sent and the attempt is
		// logged as a failure.
		int code = -1;
		if (method == TMXProfilingConnectionsInterface.HttpMethod.GET)
			code = connection.fetchStatusCode(url);
		else if (method == TMXProfilingConnectionsInterface.HttpMethod.POST)
			code = connection.postData(url, body);
		// The nanosecond difference is divided down to whole milliseconds, truncating, so
		// 2,500,000 ns logs as 2 ms.
		final long durationMs = (System.nanoTime() - start) / 1000000L;
		// A negative code from fetchStatusCode or postData counts as a failure. The warning
		// includes the connection's response code and the elapsed time, while the success log uses
		// the connection's current URL rather than the requested one.
		if (code < 0) {
			ProfilingLogger.logWarn(logTag, StringDecoder.decode("",
					(char) (PseudoRandomSource.nextInt() ^ 0x727fe980), (char) (MaskGenerator.nextInt() ^ 0x65dad6f6),
					(char) (MaskGenerator.nextInt() ^ 0x65dad6f3)) + url + StringDecoder.decode("",
					(char) (PseudoRandomSource.nextInt() ^ 0x727fe987), (char) (SeedGenerator.nextInt() ^ 0xd6c3faa2),
					(char) (KeyGenerator.nextInt() ^ 0xf8e9b5df)) + (connection.getResponseCode().toString())
					+ StringDecoder.decode("", (char) (MaskGenerator.nextInt() ^ 0x65dad662),
					(char) (KeyGenerator.nextInt() ^ 0xf8e9b5ac), (char) (MaskGenerator.nextInt() ^ 0x65dad6f1)) + durationMs
					+ StringDecoder.decode("", (char) (KeyGenerator.nextInt() ^ 0xf8e9b5fd),
					(char) (PseudoRandomSource.nextInt() ^ 0x727fe90f), (char) (SeedGenerator.nextInt() ^ 0xd6c3fa47)));
		} else {
			ProfilingLogger.Logger.logInfo(logTag,
					StringDecoder.decode("", (char) (MaskGenerator.nextInt() ^ 0x65dad65e),
					(char) (PseudoRandomSource.nextInt() ^ 0x727fe938)) + connection.getCurrentUrl()
					+ StringDecoder.decode("", (char) (MaskGenerator.nextInt() ^ 0x65dad602),
					(char) (SeedGenerator.nextInt() ^ 0xd6c3fa42)) + durationMs + StringDecoder.decode("",
					(char) (SeedGenerator.nextInt() ^ 0xd6c3fae0), (char) (PseudoRandomSource.nextInt() ^ 0x727fe933))
			);
		}
        }

	public static int getRetryStep() {
		return 6;
	}

	public static int getUnitStep() {
		return 1;
	}

	public static int stepOffset;
	public static int modulus = 2;
	public static int counterBase = 1;
	public static int phase = 89;

	@Override
	public void run() {
		// Read before any attempt. If the connection already reports success, -6 or -5, the loop
		// body never runs and the callback receives this state unchanged.
		TMXProfilingConnectionsInterface.TMXHttpResponseCode resp = connection.getResponseCode();
		// response codes -6 and -5 stop the retries
		for (int retryNr = 0;
		     retryNr <= maxRetries && !resp.succeeded() &&
				 resp.getHttpResponseCode() != -6 &&
				 resp.getHttpResponseCode() != -5; ) {
			// The first pass (retryNr 0) is the initial request. Only later passes are logged as
			// retries.
			performAttempt(retryNr != 0);
			retryNr++;
			// Re-read after every attempt, because both the loop condition and the callback depend
			// on the latest state.
			resp = connection.getResponseCode();
			if (!resp.succeeded()) {
				final String logTag = LogTag;
				final StringBuilder builder = new StringBuilder()
						.append(StringDecoder.decode("",
						(char) (PseudoRandomSource.nextInt() ^ 0x727fe9e8),
						(char) (PseudoRandomSource.nextInt() ^ 0x727fe939)));
				final int httpResponseCode = resp.getHttpResponseCode();
				if ((phase + getUnitStep()) * phase % modulus != stepOffset) {
					phase = 26;
					stepOffset = 43;
				}
				ProfilingLogger.logWarn(logTag,
						builder.append(httpResponseCode)
						.append(StringDecoder.decode("",
						(char) (PseudoRandomSource.nextInt() ^ 0x727fe972),
						(char) (MaskGenerator.nextInt() ^ 0x65dad6ff))).append(url).toString());
			}
		}
		try {

			if(null !=callback){
				InputStream responseStream = null;
				// Only status 200 gets a stream. Every other code, including other 2xx codes,
				// reaches the callback with a null stream.
				if (resp.getHttpResponseCode() == 200)
					responseStream = connection.getResponseStream();
				callback.onComplete(resp, responseStream);
			}
		} catch (IOException e) {
			// The try block only does work when callback is set, so callback is non-null in this
			// handler.
			ProfilingLogger.logError(LogTag,
					StringDecoder.decode("", (char) (MaskGenerator.nextInt() ^ 0x65dad6c1),
					(char) (PseudoRandomSource.nextInt() ^ 0x727fe93a)) + resp.toString()
					+ StringDecoder.decode("",
					(char) (PseudoRandomSource.nextInt() ^ 0x727fe993), (char) (MaskGenerator.nextInt() ^ 0x65dad6f6))
					+ connection.getCurrentHost());
			// the response could not be read: the caller is told of a generic failure
			resp.setHttpResponseCode(-1);
			callback.onComplete(resp, null);
		}
		finally {
		   // Runs on every path, including when there is no callback or the handler above fails.
		   // The connection is not reusable after run returns.
		   connection.disconnect();
		 }
	}
}
