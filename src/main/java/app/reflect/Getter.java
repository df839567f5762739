package app.reflect;

import app.functions.Producer;

public interface Getter extends Member, Producer {
	/**
	 * Redeclares a no-argument accessor that returns Object.
	 */
	Object get();
}
