/*
 * Holds one private key instance. forOwner returns it to any non-null Owner, and check accepts
 * only that instance. The constructor is private, so no other key can be made, and check passes
 * exactly when the caller got the key from forOwner; a null key fails.
 */
package com.ey.eyreporting.android.utils;

/**
 * The token that the model's guarded setters ask for. The model classes hold it, and hand it only
 * to the operations that they own (Operation.setOwner).
 */
public final class ModificationKey {

	private static final ModificationKey MODEL_KEY = new ModificationKey();

	private ModificationKey() {}

	/**
	 * What owns a model and so may hand its key to its operations.
	 */
	public interface Owner {}

	public static ModificationKey forOwner(Owner owner) {
		if (owner == null) throw new IllegalArgumentException("An owner is required");
		return MODEL_KEY;
	}

	/**
	 * @throws IllegalArgumentException unless key is the model's key
	 */
	public static void check(ModificationKey key) {
		if (key != MODEL_KEY) throw new IllegalArgumentException("Invalid modification key");
	}
}
