package com.salesforce.marketingcloud;

/**
 * Masks of '\u2588' (FULL BLOCK) characters.
 */
public final class RedactionMasks
{
	// @formatter:off
	/**
	 * A standard mask, 32 '\u2588' (FULL BLOCK) characters in the shape of a uuid.
	 */
	private static final String uuidMask = "\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588-\u2588\u2588\u2588\u2588-\u2588\u2588\u2588\u2588-\u2588\u2588\u2588\u2588-\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588";
	/**
	 * A standard mask of '\u2588' (FULL BLOCK) characters for tokens.
	 */
	private static final String tokenMask = "\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588";
	/**
	 * A standard mask, 8 '\u2588' (FULL BLOCK) characters.
	 */
	private static final String shortMask = "\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588";

	// @formatter:on
}
